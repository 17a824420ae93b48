/*
 * Opens an editor for a tapped indicator in AddHealthRecordActivity's required list. An indicator
 * with level 1 gets a numeric-input dialog; every other level gets an options popup at the bottom
 * of the screen.
 */
package com.alreza.yuejk.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class HealthIndicatorItemClickListener implements AdapterView.OnItemClickListener {
    final AddHealthRecordActivity activity;

    HealthIndicatorItemClickListener(AddHealthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // ListView positions include header views, so the header count is subtracted to get the
        // adapter index, and taps on headers are ignored. Example: with one header, position 3
        // maps to item 2 and position 0 does nothing.
        int headerSize = activity.requiredList.getHeaderViewsCount();
        if (position >= headerSize) {
            HealthIndicator healthIndicator = (HealthIndicator) activity.requiredAdapter.getItem(position - headerSize);
            if (healthIndicator.level == 1) {
                NumberInputDialog dialog = new NumberInputDialog(activity, activity);
                dialog.setIndicator(healthIndicator);
                dialog.show();
            } else {
                IndicatorOptionsPopup popup = new IndicatorOptionsPopup(activity, activity, healthIndicator);
                // Anchored to the activity's content root at the bottom edge, with no offset.
                popup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            }
        }
    }
}
