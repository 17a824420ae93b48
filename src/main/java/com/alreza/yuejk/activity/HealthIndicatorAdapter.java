/*
 * Lists HealthIndicator rows with the view holder pattern: a row view is inflated only when the
 * list offers none to recycle, its holder is stored as the view's tag, and every call rebinds that
 * holder to the indicator at the given position.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

import java.util.List;

public final class HealthIndicatorAdapter extends ArrayAdapter {
    final AddHealthRecordActivity activity;

    public HealthIndicatorAdapter(AddHealthRecordActivity activity, Context context, List list) {
        super(context, R.layout.layout_health_indicator_list_item, list);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HealthIndicatorViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_health_indicator_list_item, null);
            holder = new HealthIndicatorViewHolder(this, convertView);
        } else {
            // A recycled view was inflated by this method, so its tag is the holder created for it
            // then.
            holder = (HealthIndicatorViewHolder) convertView.getTag();
        }
        holder.bind((HealthIndicator) getItem(position));
        return convertView;
    }
}
