/*
 * Fills one row of five text columns from a HealthIndicator. Name and abbreviation always go in
 * the first two; for level 1 the third shows the aliases, the fourth the value with its unit and
 * the fifth an arrow from comparing the value with the range, while other levels show the value in
 * the third column and hide the last two.
 */
package com.alreza.yuejk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class SelectedIndicatorViewHolder {
    final SelectedIndicatorAdapter adapter;
    private TextView column1View;
    private TextView column2View;
    private TextView column3View;
    private TextView column4View;
    private TextView column5View;

    public SelectedIndicatorViewHolder(SelectedIndicatorAdapter selectedIndicatorAdapter, View view) {
        this.adapter = selectedIndicatorAdapter;
        this.column1View = (TextView) view.findViewById(R.id.column_1);
        this.column2View = (TextView) view.findViewById(R.id.column_2);
        this.column3View = (TextView) view.findViewById(R.id.column_3);
        this.column4View = (TextView) view.findViewById(R.id.column_4);
        this.column5View = (TextView) view.findViewById(R.id.column_5);
        view.setTag(this);
    }

    public final void bind(HealthIndicator indicator) {
        this.column1View.setText(indicator.name);
        this.column2View.setText(indicator.abbr);
        // Level 1 rows show aliases, the value with its unit and a range arrow; other rows show
        // only the chosen value.
        if (indicator.level == 1) {
            // Columns 4 and 5 are shown again because a recycled row may have hidden them for an
            // indicator of another level.
            this.column4View.setVisibility(View.VISIBLE);
            this.column5View.setVisibility(View.VISIBLE);
            // Aliases are joined by commas with no spaces, e.g. two aliases a and b give "a,b".
            this.column3View.setText(TextUtils.join(",", indicator.aliases));
            this.column4View.setText(indicator.value + indicator.unit);
            if (indicator.range != null) {
                // Arrow marks a value above or below the normal range
                float value = Float.parseFloat(indicator.value);
                if (value > indicator.range.maxValue) {
                    this.column5View.setText("↑");
                    return;
                } else if (value < indicator.range.minValue) {
                    this.column5View.setText("↓");
                    return;
                } else {
                    this.column5View.setText(null);
                    return;
                }
            }
            // With no range the arrow column is cleared, so no arrow from a reused row remains.
            this.column5View.setText(null);
            return;
        }
        // Other rows hide the level 1 columns.
        this.column4View.setVisibility(View.GONE);
        this.column5View.setVisibility(View.GONE);
        this.column3View.setText(indicator.value);
    }
}
