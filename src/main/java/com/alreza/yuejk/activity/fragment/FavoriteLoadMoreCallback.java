/*
 * Receives the next page of the user's favorites for MyselfFragment's favorites layout. On success
 * it advances the layout's offset to the request's offset, appends the articles, stamps the
 * refresh time and decides whether another page exists. A failure toasts the message, and failure
 * and finish both stop the load-more footer. Cached replies only toast their message and onRefresh
 * does nothing, so neither one changes the list.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.GetMyFavoriteListListener;
import com.alreza.yuejk.biz.request.GetMyFavoriteListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.FavoriteListResponse;

import java.util.Date;

final class FavoriteLoadMoreCallback extends GetMyFavoriteListListener
{
  final MyselfFragment.MyFavoriteLayout layout;
  final GetMyFavoriteListRequest request;

  FavoriteLoadMoreCallback(MyselfFragment.MyFavoriteLayout paramMyFavoriteLayout, GetMyFavoriteListRequest paramGetMyFavoriteListRequest)
  {
    this.layout = paramMyFavoriteLayout;
    this.request = paramGetMyFavoriteListRequest;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onFailure(ApiResponse paramApiResponse)
  {
    this.layout.listView.stopLoadMore();
    Toast.makeText(this.layout.getContext(), paramApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFinish()
  {
    this.layout.listView.stopLoadMore();
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    FavoriteListResponse localMyFavoriteListResponse = (FavoriteListResponse)paramApiResponse;
    // The offset moves only on success, so a failed request leaves it at the last page that was
    // shown.
    this.layout.offset = this.request.offset;
    this.layout.adapter.addItems(ArticleItem.wrapArticles(localMyFavoriteListResponse.articles));
    this.layout.listView.setRefreshTime(MyselfFragment.timeFormat.format(new Date()));
    // With offset 20, limit 10 and total 30, the test 30 < 30 is false and load-more switches off.
    this.layout.listView.setPullLoadEnable(this.layout.offset + this.request.limit < localMyFavoriteListResponse.total);
  }

  @Override
  public final void onCache(ApiResponse paramApiResponse)
  {
    FavoriteListResponse localMyFavoriteListResponse = (FavoriteListResponse)paramApiResponse;
    Toast.makeText(this.layout.getContext(), localMyFavoriteListResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onRefresh(ApiResponse paramApiResponse)
  {
  }
}
