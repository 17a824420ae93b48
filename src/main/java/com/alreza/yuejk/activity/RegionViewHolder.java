/*
 * Holds the name view of one region row. It attaches itself to the row's tag so the adapter can
 * reuse it when the row is recycled.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.Region;

final class RegionViewHolder {

    final RegionAdapter adapter;

    private TextView    nameView;

    public RegionViewHolder(RegionAdapter adapter, View view) {
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.name);
        // RegionAdapter casts this tag back on reuse. Without it, bind would be called on null.
        view.setTag(this);
    }

    public void bind(Region region) {
        nameView.setText(region.name);
    }

}
