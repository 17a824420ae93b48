/*
 * Searches articles: the Search/Article path and paging come from SearchRequest.
 */
package com.alreza.yuejk.biz.request;

public class SearchArticleRequest extends SearchRequest {

    @Override
    protected final String getAction() {
        return "searchArticle";
    }

}
