package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Shared base for searches: subclasses supply only the action.
 */
public abstract class SearchRequest extends ApiRequest {

    public String keyword;

    /**
     * Paging starts at 0 and returns up to 30 results unless the caller changes it.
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

    public final ad buildParams() {
        ad params = new ad();
        params.a("keyword", keyword);
        params.a("offset", offset);
        params.a("limit", limit);
        return params;
    }

}
