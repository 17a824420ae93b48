/*
 * When an article is removed from the favorite results, sends the UNFAVORITE_ITEM action as a
 * local broadcast with the article's id, so any local receiver can drop the same item.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.article.ArticleRemovedListener;

final class UnfavoriteListener implements ArticleRemovedListener {
  final SearchActivity  activity;

  UnfavoriteListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onArticleRemoved(ArticleItem item) {
    Intent intent = new Intent("com.alreza.yuejk.intent.action.UNFAVORITE_ITEM");
    // Receivers read the id from the UNFAVORITE_ITEM_ID extra.
    intent.putExtra("UNFAVORITE_ITEM_ID", item.article.articleId);
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
  }
}
