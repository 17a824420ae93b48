/*
 * Parses the user's channel list, where result is itself an array. On status 200, each object's Id
 * and Name become an ArticleChannel. Otherwise result is stored as the message. Non-object entries
 * are skipped, and exceptions are logged.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章频道列表 Response
 */
public final class MyArticleChannelListResponse extends ApiResponse {

    /** 频道列表 */
    public List<ArticleChannel> channels;

    public MyArticleChannelListResponse() {
        super();
        // Created here so that channels is never null for the callback or the listener.
        this.channels = new ArrayList<>();
    }

    @Override
    public final void parse(JSONObject result) {
        super.parse(result);
        try {
            if (200 == status) {
                // A missing or non-array result leaves channels empty while status stays 200, so
                // onSuccess still runs.
                JSONArray array = result.optJSONArray("result");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject rs = array.optJSONObject(i);
                        if (rs != null) {
                            ArticleChannel channel = new ArticleChannel();
                            // optString gives "" for a missing Id, so such a channel is still
                            // added.
                            channel.channelId = rs.optString("Id");
                            channel.channelName = rs.optString("Name");
                            this.channels.add(channel);
                        }
                    }
                }
            } else {
                this.setMessage(result.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
