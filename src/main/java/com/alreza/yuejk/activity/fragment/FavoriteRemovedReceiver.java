/*
 * Keeps the favorites tab in step with unfavorite actions taken elsewhere. On a broadcast carrying
 * "UNFAVORITE_ITEM_ID", it removes the first item whose article id matches from the page at index
 * 1 of MyselfFragment's pager.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.article.ArticleListAdapter;

import java.util.Iterator;

final class FavoriteRemovedReceiver extends BroadcastReceiver
{
  final MyselfFragment fragment;

  FavoriteRemovedReceiver(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getStringExtra("UNFAVORITE_ITEM_ID");
    // A missing or empty id leaves the list unchanged.
    if (!TextUtils.isEmpty(str))
    {
      ArticleListAdapter localArticleListAdapter = ((MyselfFragment.MyFavoriteLayout)this.fragment.pagerAdapter.pages.get(1)).adapter;
      Iterator localIterator = localArticleListAdapter.getItems().iterator();
      while (localIterator.hasNext())
      {
        ArticleItem localArticleItem = (ArticleItem)localIterator.next();
        if (localArticleItem.article.articleId.equals(str))
        {
          localArticleListAdapter.getItems().remove(localArticleItem);
          localArticleListAdapter.notifyDataSetChanged();
          // Returning right after the removal stops the loop from advancing an iterator whose list
          // was just changed through getItems().
          return;
        }
      }
    }
  }
}
