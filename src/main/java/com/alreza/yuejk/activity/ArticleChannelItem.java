/*
 * Wraps an ArticleChannel with the per-cell state the channel grids need: whether it may be
 * deleted and whether it is the current selection.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.dataobject.ArticleChannel;

final class ArticleChannelItem {
    public ArticleChannel channel;
    /**
     * Starts true. A non-removable item never shows a delete button, and in edit mode it is drawn
     * in the tip colour.
     */
    public boolean removable;
    public boolean selected;
    final ArticleChannelActivity activity;

    ArticleChannelItem(ArticleChannelActivity articleChannelActivity) {
        activity = articleChannelActivity;
        removable = true;
        selected = false;
    }

    // items are equal when they wrap the same channel
    @Override
    public final boolean equals(Object obj) {
        boolean flag = true;
        if (this != obj) {
            if (obj != null && getClass() == obj.getClass()) {
                ArticleChannelItem other = (ArticleChannelItem)obj;
                if (channel != null ? !channel.equals(other.channel) : other.channel != null) {
                    flag = false;
                }
            } else
            {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        int i;
        // Hashes only the channel, to match equals; a null channel hashes to 0 and equals any
        // other item whose channel is also null.
        if (channel != null)
        {
            i = channel.hashCode();
        } else
        {
            i = 0;
        }
        return i;
    }
}
