/*
 * Adapts JSON callbacks to a SaveChannelsListener for ChannelApi.saveChannels. Unlike the other
 * handlers, it routes two further parsed statuses to their own callbacks: 601 to onRefresh, and
 * 602 to onCache after the stored account is cleared. A transport failure sets -202. onStart and
 * onFinish are forwarded.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.SaveChannelsListener;
import com.alreza.yuejk.biz.response.UpdateResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 任务请求回调处理
 * 
 * @see ChannelApi#saveChannels
 */
final class SaveChannelsCallback extends JsonResponseHandler {
    
    final ChannelApi api;
    final SaveChannelsListener listener;
    final UpdateResponse response;

    SaveChannelsCallback(ChannelApi api, SaveChannelsListener listener, UpdateResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        // The status that decides the branch comes from the parsed body, not the HTTP status code.
        response.parse(content);
        switch (response.getStatus()) {
        case 200:
            listener.onSuccess(response);
            break;
        case 601:
            // 601 is not treated as failure; the listener gets onRefresh instead.
            listener.onRefresh(response);
            break;
        case 602:
            // 清除当前账户后再通知
            final AppPreferences app = AppPreferences.getInstance(api.context);
            app.clearAccount();
            listener.onCache(response);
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
