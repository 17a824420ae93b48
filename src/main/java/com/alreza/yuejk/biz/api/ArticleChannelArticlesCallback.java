/*
 * Adapts the HTTP client's JSON callbacks to an ArticleListListener for fetchChannelArticles,
 * filling the response object that ArticleApi created. A failed exchange marks it -202. A received
 * JSON body is parsed, and only status 200 counts as success. Start and finish are passed straight
 * through, so the listener sees onStart, then one outcome, then onFinish.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.ArticleListListener;
import com.alreza.yuejk.biz.response.ArticleListResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 请求回调处理
 * 
 * @see ArticleApi#fetchChannelArticles
 */
final class ArticleChannelArticlesCallback extends JsonResponseHandler {
    
    final ArticleApi api;
    final ArticleListListener listener;
    final ArticleListResponse response;

    ArticleChannelArticlesCallback(ArticleApi api, ArticleListListener listener, ArticleListResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // -202 marks a failed HTTP exchange, as distinct from the -201 that ArticleApi sets before
        // sending when there is no network.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        response.parse(content);
        // The status comes from the parsed body, so a delivered reply with, say, status 500 still
        // ends in onFailure.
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
