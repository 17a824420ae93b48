/*
 * Runs when a channel's delete button is tapped. It removes that channel from the user's grid,
 * appends it to the all-channels grid, scrolls there, and sets orderChanged so the activity knows
 * the user's list differs.
 */
package com.alreza.yuejk.activity;

import android.view.View;

final class ArticleChannelDeleteListener implements View.OnClickListener {
    final ArticleChannelItem channel;
    final ArticleChannelViewHolder holder;

    ArticleChannelDeleteListener(ArticleChannelViewHolder viewHolder, ArticleChannelItem item) {
        holder = viewHolder;
        channel = item;
    }

    @Override
    public final void onClick(View view) {
        int i = holder.adapter.activity.myChannelAdapter.getItems().indexOf(channel);
        // move the selection to a neighbour before the selected channel is removed
        if (channel.selected)
        {
            // If the removed channel is the last one, the one before it gets the selection;
            // otherwise the one after it does. For example, removing index 2 of 5 selects index 3,
            // which becomes index 2 once the removal runs.
            if (i == holder.adapter.activity.myChannelAdapter.getCount() - 1)
            {
                holder.adapter.activity.myChannelAdapter.selectChannel(i - 1);
            } else
            {
                holder.adapter.activity.myChannelAdapter.selectChannel(i + 1);
            }
        }
        holder.adapter.activity.myChannelAdapter.remove(channel);
        holder.adapter.activity.allChannelAdapter.add(channel);
        holder.adapter.activity.allChannelGrid.smoothScrollToPosition(holder.adapter.activity.allChannelAdapter.getCount() - 1);
        holder.adapter.activity.orderChanged = true;
    }
}
