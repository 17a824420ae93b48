/*
 * Saves the user's chosen article channels through Health/ArticleChannel/save as one comma-joined
 * id list.
 */
package com.alreza.yuejk.biz.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;

import java.util.ArrayList;
import java.util.List;

public class SaveChannelsRequest extends ApiRequest {

    public List<ArticleChannel> channels = new ArrayList<>();

    @Override
    protected final String getModule() {
        return "Health";
    }

    @Override
    protected final String getResource() {
        return "ArticleChannel";
    }

    @Override
    protected final String getAction() {
        return "save";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        List<String> chids = new ArrayList<>();
        for (ArticleChannel channel : channels) {
            // Channels with id "0" are skipped; "0" goes on the left so a null id is skipped by
            // the check, not by an exception.
            if (!"0".equals(channel.channelId)) {
                chids.add(channel.channelId);
            }
        }
        // If nothing remains, the channelid key is left out; ids "0", "5", "9" give "5,9".
        if (!chids.isEmpty()) {
            params.put("channelid", TextUtils.join(",", chids));
        }
        return params;
    }

}
