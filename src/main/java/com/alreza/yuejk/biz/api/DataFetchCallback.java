package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.biz.callback.DataFetchListener;
import com.alreza.yuejk.biz.response.KeywordListResponse;
import org.json.JSONObject;

/**
 * Delivers a KeywordListResponse to a DataFetchListener. A 200 status is success; any other parsed
 * status goes to onFailure.
 */
final class DataFetchCallback extends o {
    final SearchService owner;
    final DataFetchListener listener;
    final KeywordListResponse response;

    DataFetchCallback(SearchService owner, DataFetchListener dataFetchListener, KeywordListResponse keywordListResponse) {
        this.owner = owner;
        this.listener = dataFetchListener;
        this.response = keywordListResponse;
    }

    @Override
    public final void a(Throwable throwable) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void a(JSONObject jsonObject) {
        // parse fills the status from the body; the check below relies on it.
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
