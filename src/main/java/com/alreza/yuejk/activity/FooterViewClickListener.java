package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the indicator lists when the selected list's footer row is tapped.
 */
final class FooterViewClickListener implements AdapterView.OnItemClickListener {
    final AddHealthRecordActivity activity;
    final View footerView;

    /**
     * footerView must be the same instance that was added as the list footer, because onItemClick
     * compares the views by reference.
     */
    FooterViewClickListener(AddHealthRecordActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only taps on this footer view count; taps on data rows are left to other listeners.
        if (view == footerView) {
            activity.showIndicatorList();
        }
    }
}
