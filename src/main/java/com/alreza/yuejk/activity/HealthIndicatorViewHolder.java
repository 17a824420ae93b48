package com.alreza.yuejk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

/**
 * Holds one indicator row's views, and switches colours according to whether a value has been
 * entered.
 */
final class HealthIndicatorViewHolder {
    final HealthIndicatorAdapter adapter;
    private TextView abbrView;
    private View itemView;
    private TextView nameView;
    private TextView valueView;

    public HealthIndicatorViewHolder(HealthIndicatorAdapter healthIndicatorAdapter, View view) {
        this.adapter = healthIndicatorAdapter;
        this.itemView = view;
        this.nameView = (TextView) view.findViewById(R.id.indicator_name);
        this.abbrView = (TextView) view.findViewById(R.id.abbr);
        this.valueView = (TextView) view.findViewById(R.id.indicator_value_text_view);
        view.setTag(this);
    }

    public final void bind(HealthIndicator indicator) {
        nameView.setText(indicator.name);
        // unit holds the value the user entered, so an empty unit means the indicator has no value
        // yet.
        if (TextUtils.isEmpty(indicator.unit)) {
            // Rows with no value are coloured by group: required for abnormal indicators, optional
            // for the rest.
            if (indicator.abnormal) {
                itemView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_required_background));
            } else {
                itemView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_optional_background));
            }
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_text_color));
            abbrView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_text_color));
            // 8 is View.GONE, which hides the value text while it is blank.
            valueView.setVisibility(8);
        } else {
            itemView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_selected_background));
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_selected_text_color));
            abbrView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_selected_text_color));
            // 0 is View.VISIBLE.
            valueView.setVisibility(0);
            // For level 1 the entered number is followed by standardText.
            if (indicator.level == 1) {
                valueView.setText(indicator.unit + indicator.standardText);
            } else {
                valueView.setText(indicator.unit);
            }
        }
        // value goes in the abbreviation field in both branches.
        abbrView.setText(indicator.value);
    }
}
