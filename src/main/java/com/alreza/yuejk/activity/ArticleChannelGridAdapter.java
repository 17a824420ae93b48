/*
 * Grid adapter for the channel editor's grids. It draws each ArticleChannelItem through an
 * ArticleChannelViewHolder and keeps an edit mode that the holder reads to show delete buttons and
 * tip colours. It also keeps the single selected item in step with the activity's selectedChannel.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.yuejk.R;

import java.util.Iterator;
import java.util.List;

final class ArticleChannelGridAdapter extends org.askerov.dynamicgrid.BaseDynamicGridAdapter {
    boolean editMode;
    final ArticleChannelActivity activity;

    protected ArticleChannelGridAdapter(ArticleChannelActivity articleChannelActivity, Context context) {
        super(context);
        activity = articleChannelActivity;
    }

    public final ArticleChannelItem getChannel(int i) {
        return (ArticleChannelItem)super.getItem(i);
    }

    /**
     * Redraws every cell so the delete buttons and colours follow the new mode.
     */
    public final void setEditMode(boolean enabled) {
        editMode = enabled;
        notifyDataSetChanged();
    }

    public final boolean isEditMode() {
        return editMode;
    }

    @Override
    public final List getItems() {
        return super.getItems();
    }

    public final void selectChannel(int i) {
        // Clears the flag on every item first, so only the item at i ends up selected, then
        // publishes that item's channel to the activity.
        Iterator iterator = super.getItems().iterator();
        do {
            if (!iterator.hasNext())
            {
                break;
            }
            ((ArticleChannelItem)iterator.next()).selected = false;
        } while (true);
        getChannel(i).selected = true;
        activity.selectedChannel = getChannel(i).channel;
        notifyDataSetChanged();
    }

    @Override
    public final Object getItem(int i) {
        return getChannel(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        ArticleChannelViewHolder holder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.layout_article_channel_grid_item, null);
            holder = new ArticleChannelViewHolder(this, view);
        } else
        {
            // A recycled cell already carries its holder as its tag, which the holder's
            // constructor set.
            holder = (ArticleChannelViewHolder)view.getTag();
        }
        holder.bind(getChannel(i));
        return view;
    }
}
