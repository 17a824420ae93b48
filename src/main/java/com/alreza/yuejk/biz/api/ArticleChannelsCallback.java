/*
 * Adapts JSON callbacks to an ArticleChannelsListener for ChannelApi.getArticleChannels, using the
 * response object that ChannelApi created. A transport failure sets -202 and calls onFailure. A
 * parsed body reaches onSuccess only when its status is 200. onStart and onFinish are forwarded
 * unchanged around the result.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.ArticleChannelsListener;
import com.alreza.yuejk.biz.response.ArticleChannelListResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 文章频道列表回调
 * 
 * @see ChannelApi#getArticleChannels
 */
final class ArticleChannelsCallback extends JsonResponseHandler {
    
    final ChannelApi api;
    final ArticleChannelsListener listener;
    final ArticleChannelListResponse response;

    ArticleChannelsCallback(ChannelApi api, ArticleChannelsListener listener, ArticleChannelListResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // The error body is not parsed; the response keeps only the -202 status.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        response.parse(content);
        // Only 200 is success; every other parsed status, with no exceptions, goes to onFailure.
        switch (response.getStatus()) {
        case 200:
            listener.onSuccess(response);
            break;
        default:
            listener.onFailure(response);
            break;
        }
    }

    @Override
    public final void onStart() {
        listener.onStart();
    }

    @Override
    public final void onFinish() {
        listener.onFinish();
    }
}
