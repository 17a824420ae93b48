/*
 * Receives the next page of one channel's articles, which ArticlePage.onLoadMore requests. On
 * success it moves the page's offset to the request's offset, appends the articles, stamps the
 * refresh time and works out whether another page exists. A failure toasts the message, and both
 * failure and finish stop the load-more footer.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.ArticleListListener;
import com.alreza.yuejk.biz.request.GetArticleListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ArticleListResponse;

import java.util.Date;

final class ArticleLoadMoreCallback extends ArticleListListener
{
  final ArticlePage page;
  final GetArticleListRequest request;

  ArticleLoadMoreCallback(ArticlePage paramArticlePage, GetArticleListRequest paramGetArticleListRequest)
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
    // Taking the offset from the request, rather than adding limit again, keeps page.offset equal
    // to the start of the page just shown.
    this.page.offset = this.request.offset;
    this.page.adapter.addItems(ArticleItem.wrapArticles(localArticleListResponse.articles));
    this.page.listView.setRefreshTime(ArticlePage.timeFormat.format(new Date()));
    // For example, with offset 40 after this page, limit 20 and total 55, the test 60 < 55 is
    // false, so load-more is switched off.
    this.page.listView.setPullLoadEnable(this.page.offset + this.request.limit < localArticleListResponse.total);
  }
}
