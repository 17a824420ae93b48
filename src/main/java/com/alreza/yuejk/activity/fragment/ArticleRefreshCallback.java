/*
 * Receives the reply to a pull-to-refresh that ArticlePage.onRefresh starts. On success it
 * replaces all items with the first page, stamps the refresh time and works out load-more again. A
 * failure toasts the server message, and failure and finish both end the pull-refresh header
 * animation.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.ArticleListListener;
import com.alreza.yuejk.biz.request.GetArticleListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ArticleListResponse;

import java.util.Date;

final class ArticleRefreshCallback extends ArticleListListener
{
  final ArticlePage page;
  final GetArticleListRequest request;

  ArticleRefreshCallback(ArticlePage paramArticlePage, GetArticleListRequest paramGetArticleListRequest)
  {
    this.page = paramArticlePage;
    this.request = paramGetArticleListRequest;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onFailure(ApiResponse paramApiResponse)
  {
    ArticleListResponse localArticleListResponse = (ArticleListResponse)paramApiResponse;
    this.page.listView.stopRefresh();
    Toast.makeText(this.page.getContext(), localArticleListResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFinish()
  {
    this.page.listView.stopRefresh();
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    ArticleListResponse localArticleListResponse = (ArticleListResponse)paramApiResponse;
    this.page.adapter.clear();
    this.page.adapter.addItems(ArticleItem.wrapArticles(localArticleListResponse.articles));
    this.page.listView.setRefreshTime(ArticlePage.timeFormat.format(new Date()));
    // onRefresh reset page.offset to 0, so with limit 20 and total 15 the test is 20 < 15 and
    // load-more goes off.
    this.page.listView.setPullLoadEnable(this.page.offset + this.request.limit < localArticleListResponse.total);
  }
}
