/*
 * Adapts JSON callbacks to a DislikeArticleListener for ArticleApi.dislikeArticle, filling the
 * ModifyResponse that the call created. A transport failure gives -202. A parsed body succeeds
 * only when its status is 200. onStart and onFinish are forwarded unchanged around the outcome.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.DislikeArticleListener;
import com.alreza.yuejk.biz.response.ModifyResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 不喜欢文章回调
 * 
 * @see ArticleApi#fetchArticle
 */
final class DislikeArticleCallback extends JsonResponseHandler {
    
    final ArticleApi api;
    final DislikeArticleListener listener;
    final ModifyResponse response;

    DislikeArticleCallback(ArticleApi api, DislikeArticleListener listener, ModifyResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // The error body is ignored; the listener can tell a failed exchange from a server
        // rejection only by the -202 status.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        response.parse(content);
        // Only status 200 counts as success; all other parsed codes go to onFailure.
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
