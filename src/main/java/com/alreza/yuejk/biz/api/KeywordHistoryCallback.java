package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.biz.callback.KeywordHistoryListener;
import com.alreza.yuejk.biz.response.SearchResponse;
import org.json.JSONObject;

/**
 * Bridges the HTTP client's callbacks to a KeywordHistoryListener. Only server status 200 counts
 * as success.
 */
final class KeywordHistoryCallback extends o {
    final SearchService owner;
    final KeywordHistoryListener listener;
    final SearchResponse response;

    KeywordHistoryCallback(SearchService owner, KeywordHistoryListener keywordHistoryListener, SearchResponse searchResponse) {
        this.owner = owner;
        listener = keywordHistoryListener;
        response = searchResponse;
    }

    @Override
    public final void a(Throwable throwable) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void a(JSONObject jsonObject) {
        // The parse runs before the status check, so getStatus reflects the server body. Any
        // non-200 status goes to onFailure.
        response.parse(jsonObject);
        if (response.getStatus() == 200) {
            listener.onSuccess(response);
            return;
        }
        listener.onFailure(response);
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
