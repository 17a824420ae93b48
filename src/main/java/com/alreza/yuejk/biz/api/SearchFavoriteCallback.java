/*
 * Fills the SearchResponse handed over with the request and passes each HTTP library event on to a
 * SearchFavoriteListener, with onStart and onFinish forwarded unchanged.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.SearchFavoriteListener;
import com.alreza.yuejk.biz.response.SearchResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * Bridges the HTTP client's callbacks to a SearchFavoriteListener. Only server status 200 counts
 * as success.
 */
final class SearchFavoriteCallback extends JsonResponseHandler {
    final SearchService owner;
    final SearchFavoriteListener listener;
    final SearchResponse response;

    SearchFavoriteCallback(SearchService owner, SearchFavoriteListener searchFavoriteListener, SearchResponse searchResponse) {
        this.owner = owner;
        listener = searchFavoriteListener;
        response = searchResponse;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Any transport or HTTP error becomes -202; the HTTP code and error body are not kept.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        // Parsing happens first so the status check reads the value from the body rather than the
        // HTTP code.
        response.parse(jsonObject);
        if (response.getStatus() == 200) {
            listener.onSuccess(response);
            return;
        }
        listener.onFailure(response);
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
