/*
 * Adapts JSON callbacks to a DislikeReasonsListener for ArticleApi.getDislikeReasons, using the
 * DislikeReasonListResponse that the call created. A transport failure sets -202. A received body
 * is parsed into the response and reaches onSuccess only when its status is 200. onStart and
 * onFinish are passed through.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.DislikeReasonsListener;
import com.alreza.yuejk.biz.response.DislikeReasonListResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 不喜欢原因列表回调
 * 
 * @see ArticleApi#fetchArticleListing
 */
final class DislikeReasonsCallback extends JsonResponseHandler {
    
    final ArticleApi api;
    final DislikeReasonsListener listener;
    final DislikeReasonListResponse response;

    DislikeReasonsCallback(ArticleApi api, DislikeReasonsListener listener, DislikeReasonListResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // errorResponse is not parsed, so no reasons are filled on this path.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        response.parse(content);
        // The response was parsed just above, so on success the listener receives the filled
        // reason list in this same object.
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
