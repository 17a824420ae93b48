/*
 * Backs the region picker list and records which level of the region tree is currently shown. The
 * click listener reads that level to decide whether a tap drills down or finishes. Each call to
 * setRegions replaces the whole content in one batch together with its level, so the shown items
 * and the level always change together.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.Region;

import java.util.List;

final class RegionAdapter extends ArrayAdapter<Region> {

    final RegionListActivity activity;

    /**
     * Depth of the regions now shown: 0 for provinces, 1 for cities, 2 for districts. It stays 0
     * until setRegions is first called.
     */
    private int              level;

    public RegionAdapter(RegionListActivity activity, Context context, List<Region> objects) {
        super(context, R.layout.layout_region_list_item, objects);
        this.activity = activity;
    }

    public int getLevel() {
        return level;
    }

    public void setRegions(List<Region> regions, int level) {
        // Notifications are off while clearing and adding, so the list redraws once at the end
        // instead of once per item.
        setNotifyOnChange(false);
        clear();
        for (Region region : regions) {
            add(region);
        }
        this.level = level;
        notifyDataSetChanged();
        // Re-enabled so later single add or remove calls redraw by themselves.
        setNotifyOnChange(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RegionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_region_list_item, null);
            holder = new RegionViewHolder(this, convertView);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        // Rebinds on both paths, because a recycled row still shows its old name.
        holder.bind(getItem(position));
        return convertView;
    }

}
