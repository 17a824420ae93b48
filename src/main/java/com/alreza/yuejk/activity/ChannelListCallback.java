/*
 * Turns the server's channel list for the channel editor into grid items, marks the fixed channel,
 * restores the earlier selection and then asks the activity to reload. onStart shows the
 * activity's loading indicator. onFailure shows the server message in a toast and dismisses that
 * indicator. onSuccess fills the activity's adapter and grid, and onFinish does nothing.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.MyArticleChannelsListener;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.MyArticleChannelListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each callback reads and writes the activity's package-visible fields directly, such as
 * myChannelGrid, myChannelAdapter and selectedChannel.
 */
final class ChannelListCallback extends MyArticleChannelsListener {
    final ArticleChannelActivity activity;

    ChannelListCallback(ArticleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(ApiResponse apiresponse) {
        MyArticleChannelListResponse response = (MyArticleChannelListResponse) apiresponse;
        Toast.makeText(this.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        this.activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        MyArticleChannelListResponse response = (MyArticleChannelListResponse) apiresponse;
        List arraylist = new ArrayList();
        ArticleChannel articlechannel;
        ArticleChannelItem articlechannelitem;
        for (Iterator iterator = response.channels.iterator(); iterator.hasNext(); ) {
            articlechannel = (ArticleChannel) iterator.next();
            articlechannelitem = new ArticleChannelItem(this.activity);
            articlechannelitem.channel = articlechannel;
            // Channel "0" is fixed and cannot be removed
            articlechannelitem.removable = !"0".equals(articlechannel.channelId);
            arraylist.add(articlechannelitem);
            if (!articlechannelitem.removable) {
                // indexOf finds the item just appended, so the value is its position in the list:
                // if channel "0" comes third, position 2 is fixed.
                this.activity.myChannelGrid.setFixedPosition(arraylist.indexOf(articlechannelitem));
            }
        }

        this.activity.myChannelAdapter.set(arraylist);
        // One item is added per channel, in order, so an index into response.channels is also an
        // index into arraylist. If the selected channel is at index 3 of the response, item 3 is
        // selected. If it is absent, the first item is selected, and an empty list selects
        // nothing.
        if (response.channels.contains(this.activity.selectedChannel)) {
            this.activity.myChannelAdapter.selectChannel(response.channels.indexOf(this.activity.selectedChannel));
        } else if (!arraylist.isEmpty()) {
            this.activity.myChannelAdapter.selectChannel(0);
        }
        // Runs after the adapter is filled and the selection is set, so the reload sees the new
        // list.
        this.activity.reloadChannels();
    }

    @Override
    public final void onFinish() {
    }
}
