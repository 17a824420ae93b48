/*
 * Opens an editor for an indicator tapped in the optional list: a level 1 indicator gets a number
 * input dialog, and any other level gets a popup of options.
 */
package com.alreza.yuejk.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class HealthIndicatorClickListener implements AdapterView.OnItemClickListener {
    final AddHealthRecordActivity activity;

    HealthIndicatorClickListener(AddHealthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header views come first in ListView positions, so with one header, position 3 maps to
        // adapter item 2, and a tap on the header itself is ignored.
        int offset = activity.optionalList.getHeaderViewsCount();
        if (position >= offset) {
            HealthIndicator item = (HealthIndicator) activity.optionalAdapter.getItem(position - offset);
            if (item.level == 1) {
                NumberInputDialog dialog = new NumberInputDialog(activity, activity);
                dialog.setIndicator(item);
                dialog.show();
                return;
            }
            // The popup sits at the bottom of the content view.
            new IndicatorOptionsPopup(activity, activity, item).showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }
}
