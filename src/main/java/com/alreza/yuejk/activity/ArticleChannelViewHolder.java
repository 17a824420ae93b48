/*
 * Holds the name label and delete button of one channel grid cell and redraws them from an
 * ArticleChannelItem. The adapter creates one holder per inflated cell and reuses it through the
 * view tag.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;

final class ArticleChannelViewHolder {
    final ArticleChannelGridAdapter adapter;
    private View deleteButton;
    private TextView nameView;

    public ArticleChannelViewHolder(ArticleChannelGridAdapter gridAdapter, View view) {
        adapter = gridAdapter;
        nameView = (TextView)view.findViewById(R.id.channel_name);
        deleteButton = view.findViewById(R.id.btn_delete);
        // Storing the holder as the tag lets the adapter's getView reuse it for recycled views.
        view.setTag(this);
    }

    public final void bind(ArticleChannelItem item) {
        // Colour priority: a selected item is highlighted even if it is not removable; otherwise a
        // non-removable item in edit mode gets the tip colour, and everything else gets the main
        // colour.
        if (item.selected) {
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_highlight_text_color));
        } else
        if (!item.removable && adapter.isEditMode()) {
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_article_channel_tip_text_color));
        } else {
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.yjk_article_channel_main_text_color));
        }
        nameView.setText(item.channel.channelName);
        // A new listener is attached on every bind, so a recycled cell deletes the item it now
        // shows rather than one it showed earlier.
        deleteButton.setOnClickListener(new ArticleChannelDeleteListener(this, item));
        int visibility;
        if (item.removable && adapter.editMode)
        {
            // Only removable items in edit mode show a delete button.
            visibility = View.VISIBLE;
        } else
        {
            visibility = View.GONE;
        }
        deleteButton.setVisibility(visibility);
    }
}
