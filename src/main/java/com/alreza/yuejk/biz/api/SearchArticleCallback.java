/*
 * Adapts the HTTP client's JSON callbacks for an article search to a listener. A parsed status of
 * 200 goes to onSuccess, and any other parsed status or a transport failure goes to onFailure.
 * Start and finish events pass straight through.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.SearchArticleListener;
import com.alreza.yuejk.biz.response.SearchResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class SearchArticleCallback extends JsonResponseHandler {
    final SearchService owner;
    final SearchArticleListener listener;
    final SearchResponse response;

    SearchArticleCallback(SearchService owner, SearchArticleListener listener, SearchResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The listener still gets a status here even though no body was parsed.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        response.parse(jsonObject);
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
