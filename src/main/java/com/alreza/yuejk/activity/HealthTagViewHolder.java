/*
 * Caches the label view of one grid cell and repaints the cell from a SelectableHealthTag. The
 * selected flag picks the background drawable and text colour, and the tag name becomes the label.
 * Colours are read through the owning fragment's resources, so the fragment must be attached when
 * bind runs.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;

final class HealthTagViewHolder {
    final HealthTagGridAdapter adapter;
    private TextView tagText;
    private View itemView;

    public HealthTagViewHolder(HealthTagGridAdapter adapter, View view) {
        this.adapter = adapter;
        tagText = (TextView) view.findViewById(R.id.health_tag);
        itemView = view;
        // Stored as the view's tag so HealthTagGridAdapter can fetch this holder when the view is
        // recycled.
        view.setTag(this);
    }

    public void bind(SelectableHealthTag selectableHealthTag) {
        if (selectableHealthTag.selected) {
            itemView.setBackgroundResource(R.drawable.yjk_health_tag_background_selected);
            tagText.setTextColor(adapter.fragment.getResources().getColor(R.color.yjk_health_tag_selected_text_color));
        } else {
            itemView.setBackgroundResource(R.drawable.yjk_health_tag_background_unselected);
            tagText.setTextColor(adapter.fragment.getResources().getColor(R.color.yjk_health_tag_unselected_text_color));
        }
        tagText.setText(selectableHealthTag.tag.tagName);
    }
}
