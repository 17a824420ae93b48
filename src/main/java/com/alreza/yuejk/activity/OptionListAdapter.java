/*
 * Lists an indicator's option strings for the options popup, reusing row views through
 * OptionViewHolder and keeping one selected value that the holder highlights.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;

import java.util.List;

final class OptionListAdapter extends ArrayAdapter {
    final AddHealthRecordActivity activity;
    /**
     * Null until setSelectedValue is called; then no option equals it and no row is highlighted.
     */
    String selectedValue;

    public OptionListAdapter(AddHealthRecordActivity activity, Context context, List list) {
        super(context, R.layout.layout_option_list_item, list);
        this.activity = activity;
    }

    public final void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        // Redraws the visible rows so the highlight moves to the new value at once.
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_option_list_item, null);
            holder = new OptionViewHolder(this, convertView);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        holder.bindOption((String) getItem(position));
        return convertView;
    }
}
