/*
 * Lists HealthIndicator rows through SelectedIndicatorViewHolder, inflating a row view only when
 * none is offered for reuse, and hands back the list it was built on.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

import java.util.List;

public final class SelectedIndicatorAdapter extends ArrayAdapter {
    final AddHealthRecordActivity activity;
    private List items;

    public SelectedIndicatorAdapter(AddHealthRecordActivity activity, Context context, List list) {
        super(context, R.layout.layout_selected_indicator_list_item, list);
        this.activity = activity;
        // getItems returns this same list object given to the constructor.
        this.items = list;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SelectedIndicatorViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_selected_indicator_list_item, null);
            holder = new SelectedIndicatorViewHolder(this, convertView);
        } else {
            // The tag was set by the holder's constructor when this view was first inflated.
            holder = (SelectedIndicatorViewHolder) convertView.getTag();
        }
        // Every call rebinds, so a reused row shows the indicator at its new position.
        holder.bind((HealthIndicator) getItem(position));
        return convertView;
    }
}
