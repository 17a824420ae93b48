/*
 * Receives the first page of one channel's articles, which ArticlePage.loadIfEmpty requests. On
 * success it replaces the adapter contents, stamps the refresh time and turns load-more on only if
 * more articles remain. On failure and on finish it stops the load-more footer that loadIfEmpty
 * started.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.ArticleListListener;
import com.alreza.yuejk.biz.request.GetArticleListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ArticleListResponse;

import java.util.Date;

final class ArticleFirstPageCallback extends ArticleListListener
{
  final ArticlePage page;
  final GetArticleListRequest request;

  ArticleFirstPageCallback(ArticlePage paramArticlePage, GetArticleListRequest paramGetArticleListRequest)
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
    this.page.listView.stopLoadMore();
    Toast.makeText(this.page.getContext(), localArticleListResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFinish()
  {
    this.page.listView.stopLoadMore();
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    ArticleListResponse localArticleListResponse = (ArticleListResponse)paramApiResponse;
    // Clearing first makes the reply replace whatever the adapter holds instead of adding to it.
    this.page.adapter.clear();
    this.page.adapter.addItems(ArticleItem.wrapArticles(localArticleListResponse.articles));
    this.page.listView.setRefreshTime(ArticlePage.timeFormat.format(new Date()));
    // offset is 0 here. With limit 20, a total of 45 gives 0 + 20 < 45, so load-more stays on,
    // while a total of 20 turns it off.
    this.page.listView.setPullLoadEnable(this.page.offset + this.request.limit < localArticleListResponse.total);
  }
}
