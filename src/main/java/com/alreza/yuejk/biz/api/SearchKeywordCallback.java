package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.SearchArticleListener;
import com.alreza.yuejk.biz.response.SearchResponse;

import org.json.JSONObject;

final class SearchKeywordCallback extends com.a.a.a.o {
    final SearchService owner;
    final SearchArticleListener listener;
    final SearchResponse response;

    SearchKeywordCallback(SearchService searchservice, SearchArticleListener searcharticlelistener, SearchResponse searchresponse) {
        owner = searchservice;
        listener = searcharticlelistener;
        response = searchresponse;
    }

    @Override
    public final void a(Throwable throwable) {
        response.setStatus(-202);
        listener.onSuccess(response);
    }

    @Override
    public final void a(JSONObject jsonobject) {
        response.parse(jsonobject);
        switch (response.getStatus()) {
            case 200:
                listener.onFailure(response);
                break;

            default:
                listener.onSuccess(response);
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
