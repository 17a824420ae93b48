/*
 * Holds the text view of one option row, stores itself as the row's tag for reuse, and colours the
 * option as highlighted only when it equals the adapter's selected value.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;

final class OptionViewHolder {
    final OptionListAdapter adapter;
    private TextView optionView;

    public OptionViewHolder(OptionListAdapter optionListAdapter, View view) {
        this.adapter = optionListAdapter;
        this.optionView = (TextView) view.findViewById(R.id.option);
        view.setTag(this);
    }

    public final void bindOption(String option) {
        this.optionView.setText(option);
        // equals is called on the option, so a null selected value simply matches nothing.
        if (option.equals(this.adapter.selectedValue)) {
            this.optionView.setTextColor(this.adapter.activity.getResources().getColor(R.color.yjk_highlight_text_color));
        } else {
            this.optionView.setTextColor(this.adapter.activity.getResources().getColor(R.color.yjk_input_hint_color));
        }
    }
}
