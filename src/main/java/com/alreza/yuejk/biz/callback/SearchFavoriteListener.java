/*
 * Abstract request callback; it adds no members to RequestCallback.
 */
package com.alreza.yuejk.biz.callback;

public abstract class SearchFavoriteListener implements RequestCallback {
}
