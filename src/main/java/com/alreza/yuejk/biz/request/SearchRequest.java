/*
 * Shared base for searches: fixes module Search and resource Article, while subclasses pick the
 * action.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public abstract class SearchRequest extends ApiRequest {

    public String keyword;

    /**
     * Paging starts at offset 0 with pages of 30 unless the caller changes them.
     */
    public int offset = 0;

    public int limit = 30;

    @Override
    protected final String getModule() {
        return "Search";
    }

    @Override
    protected final String getResource() {
        return "Article";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // Both paging values are sent as decimal numbers.
        params.put("offset", offset);
        params.put("limit", limit);
        return params;
    }

}
