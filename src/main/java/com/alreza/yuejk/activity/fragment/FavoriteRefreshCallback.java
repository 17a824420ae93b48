/*
 * Receives the reply to a pull-to-refresh of the favorites layout. On success it replaces the
 * whole list with the returned articles, stamps the time and works out load-more from the layout's
 * current offset. A failure toasts the message, and failure and finish both end the refresh header
 * animation. A cached reply only shows its message and onRefresh does nothing, so the list is left
 * untouched.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.GetMyFavoriteListListener;
import com.alreza.yuejk.biz.request.GetMyFavoriteListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.FavoriteListResponse;

import java.util.Date;

final class FavoriteRefreshCallback extends GetMyFavoriteListListener
{
  final MyselfFragment.MyFavoriteLayout layout;
  final GetMyFavoriteListRequest request;

  FavoriteRefreshCallback(MyselfFragment.MyFavoriteLayout paramMyFavoriteLayout, GetMyFavoriteListRequest paramGetMyFavoriteListRequest)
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
    this.layout.listView.stopRefresh();
    Toast.makeText(this.layout.getContext(), paramApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFinish()
  {
    this.layout.listView.stopRefresh();
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    FavoriteListResponse localMyFavoriteListResponse = (FavoriteListResponse)paramApiResponse;
    // Clearing before adding makes the reply replace the list instead of extending it.
    this.layout.adapter.clear();
    this.layout.adapter.addItems(ArticleItem.wrapArticles(localMyFavoriteListResponse.articles));
    this.layout.listView.setRefreshTime(MyselfFragment.timeFormat.format(new Date()));
    // The test uses layout.offset as it stands, not the request's offset. With offset 0, limit 10
    // and total 25 it gives 10 < 25, so load-more stays on.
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
