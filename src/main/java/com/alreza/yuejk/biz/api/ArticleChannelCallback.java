package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.biz.callback.RegionListListener;
import com.alreza.yuejk.biz.response.RegionListResponse;

import org.json.JSONObject;

/**
 * 请求返回处理器
 */
final class ArticleChannelCallback extends o {
    
    /**
     * Despite its name, this field holds the ApiClient2 instance.
     */
    final ApiClient2 channelResponse;
    final RegionListListener listener;
    final RegionListResponse response;

    ArticleChannelCallback(ApiClient2 channelResponse, RegionListListener listener, RegionListResponse response) {
        this.channelResponse = channelResponse;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void a(Throwable error) {
        // A transport error sets status -202 before the listener is told, so failures can be told
        // apart from server codes.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void a(JSONObject content) {
        // Status comes from parse, which may also set the message. Only 200 counts as success.
        response.parse(content);
        switch (response.getStatus()) {
        case 200:
            listener.onSuccess(response);
            break;
        // Every non-200 status, including any an exception left, goes to onFailure.
        default:
            listener.onFailure(response);
            break;
        }
    }

    @Override
    public final void d() {
        listener.onStart();
    }

    @Override
    public final void e() {
        listener.onFinish();
    }
}
