package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the indicator lists when the selected list's footer row is tapped.
 */
final class HeaderViewClickListener implements AdapterView.OnItemClickListener {
    final AddHealthRecordActivity activity;
    final View headerView;

    HeaderViewClickListener(AddHealthRecordActivity activity, View headerView) {
        this.activity = activity;
        this.headerView = headerView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only taps on this header view count; taps on data rows are left to other listeners.
        if (view == headerView) {
            activity.showIndicatorList();
        }
    }
}
