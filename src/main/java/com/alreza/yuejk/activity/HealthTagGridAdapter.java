/*
 * Grid adapter for the health-tag choices on the profile-setup fragment. It recycles cells through
 * HealthTagViewHolder. A new cell is inflated and given a holder; a recycled cell reuses its
 * stored holder. Either way, the holder repaints the cell from the SelectableHealthTag at that
 * position.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;

import java.util.List;

final class HealthTagGridAdapter extends ArrayAdapter<SelectableHealthTag> {
    final SetUserProfileActivity.HealthTagFragment fragment;

    public HealthTagGridAdapter(SetUserProfileActivity.HealthTagFragment fragment, Context context, List<SelectableHealthTag> dataSource) {
        super(context, R.layout.layout_health_tag_grid_item, dataSource);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HealthTagViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_health_tag_grid_item, null);
            holder = new HealthTagViewHolder(this, convertView);
        } else {
            // This cast relies on the holder's constructor calling setTag on every view inflated
            // in the branch above.
            holder = (HealthTagViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }
}
