/*
 * Adapts JSON callbacks to a MyArticleChannelsListener for ChannelApi.getMyArticleChannels,
 * filling the MyArticleChannelListResponse that the call created. A transport failure sets -202. A
 * parsed body reaches onSuccess only when its status is 200. onStart and onFinish are passed
 * through unchanged.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.MyArticleChannelsListener;
import com.alreza.yuejk.biz.response.MyArticleChannelListResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 我的文章频道列表回调
 * 
 * @see ChannelApi#getMyArticleChannels
 */
final class MyArticleChannelsCallback extends JsonResponseHandler {
    
    final ChannelApi api;
    final MyArticleChannelsListener listener;
    final MyArticleChannelListResponse response;

    MyArticleChannelsCallback(ChannelApi api, MyArticleChannelsListener listener, MyArticleChannelListResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // The error body is not parsed, so channels stays empty.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        response.parse(content);
        // After parse, channels holds whatever the body listed; for any status other than 200 the
        // list is empty and onFailure is called.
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
