/*
 * Holds the views of one indicator row and paints them from a HealthIndicator. The constructor
 * looks up the name, abbreviation and value views once and stores itself as the row's tag so the
 * adapter can reuse it, and bind sets colours and text from the indicator's value: rows without a
 * value are coloured by group with the value hidden, rows with a value use the selected colours
 * and show it.
 */
package com.alreza.yuejk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class HealthIndicatorViewHolder {
    final HealthIndicatorAdapter adapter;
    private TextView abbrView;
    private View itemView;
    private TextView nameView;
    private TextView valueView;

    public HealthIndicatorViewHolder(HealthIndicatorAdapter healthIndicatorAdapter, View view) {
        this.adapter = healthIndicatorAdapter;
        // The whole row is kept so its background can be recoloured on each bind.
        this.itemView = view;
        this.nameView = (TextView) view.findViewById(R.id.indicator_name);
        this.abbrView = (TextView) view.findViewById(R.id.abbr);
        this.valueView = (TextView) view.findViewById(R.id.indicator_value_text_view);
        view.setTag(this);
    }

    /**
     * Both branches set the background, both text colours and the value visibility, so a recycled
     * row keeps nothing from the indicator it showed before.
     */
    public final void bind(HealthIndicator indicator) {
        nameView.setText(indicator.name);
        // An empty value means the user has entered none yet.
        if (TextUtils.isEmpty(indicator.value)) {
            // Rows with no value are coloured by group: required for required indicators, optional
            // for the rest.
            if (indicator.required) {
                itemView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_required_background));
            } else {
                itemView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_optional_background));
            }
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_text_color));
            abbrView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_text_color));
            // Hides the value text while it is blank.
            valueView.setVisibility(View.GONE);
        } else {
            // The selected colours apply whenever a value is present, whether the indicator is
            // required or not.
            itemView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_selected_background));
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_selected_text_color));
            abbrView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_health_indicator_list_item_selected_text_color));
            valueView.setVisibility(View.VISIBLE);
            // For level 1 the entered number is followed by the unit.
            if (indicator.level == 1) {
                // The two are joined with no space, e.g. value "5.6" and unit "mmol/L" show as
                // 5.6mmol/L.
                valueView.setText(indicator.value + indicator.unit);
            } else {
                valueView.setText(indicator.value);
            }
        }
        abbrView.setText(indicator.abbr);
    }
}
