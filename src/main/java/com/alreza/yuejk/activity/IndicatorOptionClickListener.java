/*
 * Applies an option picked in an indicator's option popup: the option string becomes the
 * indicator's value, the activity refreshes its selected indicators with it, and the popup closes.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class IndicatorOptionClickListener implements AdapterView.OnItemClickListener {
    final AddHealthRecordActivity activity;
    final HealthIndicator indicator;
    final IndicatorOptionsPopup popup;

    IndicatorOptionClickListener(IndicatorOptionsPopup indicatorOptionsPopup, AddHealthRecordActivity activity, HealthIndicator indicator) {
        this.popup = indicatorOptionsPopup;
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int offset = this.popup.optionList.getHeaderViewsCount();
        // Taps on the header row are ignored, and the position is shifted by the header count to
        // index options.
        if (position >= offset) {
            // With the normal value header present, position 1 picks options.get(0).
            this.indicator.value = (String) this.indicator.options.get(position - offset);
            // The indicator is changed in place, and it is the same object taken from the optional
            // adapter, so that adapter sees the new value too.
            this.popup.activity.updateSelectedIndicators(this.indicator);
            this.popup.dismiss();
        }
    }
}
