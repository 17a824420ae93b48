/*
 * Handles the channel-list request for the channel editor. On success it wraps each returned
 * channel in an ArticleChannelItem, drops the ones already in the user's grid, and hands the rest
 * to the all-channels grid. On failure it shows the server message. Both onFailure and onFinish
 * dismiss the loading dialog, so the dialog closes on either path.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.ArticleChannelsListener;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ArticleChannelListResponse;

import java.util.ArrayList;
import java.util.List;

final class ArticleChannelCallback extends ArticleChannelsListener {
    final ArticleChannelActivity activity;

    ArticleChannelCallback(ArticleChannelActivity articleChannelActivity) {
        activity = articleChannelActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        ArticleChannelListResponse response = (ArticleChannelListResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        activity.dismissLoading();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        ArticleChannelListResponse response = (ArticleChannelListResponse)apiResponse;
        List arraylist = new ArrayList();
        // only channels that are not already in the user's own list
        for (ArticleChannel articleChannel : (List<ArticleChannel>)response.channels) {
            ArticleChannelItem item = new ArticleChannelItem(activity);
            item.channel = articleChannel;
            // contains relies on ArticleChannelItem.equals, which compares only the wrapped
            // channel, so a fresh item matches an existing one that holds the same channel.
            if (!activity.myChannelAdapter.getItems().contains(item)) {
                arraylist.add(item);
            }
        }

        // An empty response, or one whose channels are all already chosen, still reaches the grid
        // as an empty list.
        activity.allChannelAdapter.set(arraylist);
    }
}
