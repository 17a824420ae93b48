/*
 * Receives the item removed after an unfavorite request succeeds.
 */
package com.alreza.yuejk.article;

public interface ArticleRemovedListener {

    public void onArticleRemoved(ArticleItem item);
}
