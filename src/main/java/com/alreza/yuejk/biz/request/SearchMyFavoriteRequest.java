/*
 * Searches the user's favorites, reusing SearchRequest's path and paging.
 */
package com.alreza.yuejk.biz.request;

public class SearchMyFavoriteRequest extends SearchRequest {

    @Override
    protected final String getAction() {
        return "searchMyFavorite";
    }

}
