/*
 * A full-width popup for picking one of an indicator's options. The constructor inflates the
 * option layout, makes the popup focusable and closable by touches outside it, sends item taps to
 * IndicatorOptionClickListener and dismissal to OptionsPopupDismissListener, adds a normal value
 * header when there is one, and fills the list with the indicator's options, marking the current
 * value if any.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class IndicatorOptionsPopup extends PopupWindow {
    final AddHealthRecordActivity activity;
    /**
     * Read by IndicatorOptionClickListener for the header count when it maps tap positions to
     * options.
     */
    ListView optionList;

    public IndicatorOptionsPopup(AddHealthRecordActivity activity, Context context, HealthIndicator indicator) {
        super(context);
        this.activity = activity;
        View view = View.inflate(context, R.layout.layout_option_health_indicator, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable, here fully transparent, is what lets outside touches and Back
        // close a PopupWindow on older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OptionsPopupDismissListener(this, activity));
        this.optionList = (ListView) view.findViewById(R.id.option_list);
        this.optionList.setOnItemClickListener(new IndicatorOptionClickListener(this, activity, indicator));
        // The normal value header appears only when there is a normal value.
        if (!TextUtils.isEmpty(indicator.normalValue)) {
            View headerView = View.inflate(context, R.layout.layout_option_list_header, null);
            ((TextView) headerView.findViewById(R.id.normal_value)).setText(activity.getString(R.string.yjk_add_health_record_normal_value_label, new Object[]{indicator.normalValue}));
            this.optionList.addHeaderView(headerView);
        }
        OptionListAdapter adapter = new OptionListAdapter(activity, context, indicator.options);
        this.optionList.setAdapter(adapter);
        // An empty or null value leaves no option marked.
        if (!TextUtils.isEmpty(indicator.value)) {
            adapter.setSelectedValue(indicator.value);
        }
    }
}
