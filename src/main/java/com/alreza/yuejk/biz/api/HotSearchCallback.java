/*
 * Turns the HTTP library's events for a hot-search request into HotSearchListener calls, filling
 * the KeywordListResponse it was given. onStart and onFinish pass straight through, so the
 * listener sees that bracket around either outcome.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.HotSearchListener;
import com.alreza.yuejk.biz.response.KeywordListResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * Delivers a KeywordListResponse to a HotSearchListener. A 200 status is success; any other parsed
 * status goes to onFailure.
 */
final class HotSearchCallback extends JsonResponseHandler {
    final SearchService owner;
    final HotSearchListener listener;
    final KeywordListResponse response;

    HotSearchCallback(SearchService owner, HotSearchListener hotSearchListener, KeywordListResponse keywordListResponse) {
        this.owner = owner;
        this.listener = hotSearchListener;
        this.response = keywordListResponse;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // statusCode and errorResponse are ignored, so every transport error looks the same to the
        // listener.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        // The outcome is judged by the status read back after parsing, not by the HTTP statusCode.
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
