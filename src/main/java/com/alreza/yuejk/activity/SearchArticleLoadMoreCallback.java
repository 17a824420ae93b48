/*
 * Appends the next page of article search results. No loading dialog is shown; the list's own
 * load-more indicator is stopped on failure and on finish. Success adopts the request offset, adds
 * the articles below the existing rows and recomputes whether more can load.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.SearchArticleListener;
import com.alreza.yuejk.biz.request.SearchArticleRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SearchResponse;

import java.util.Date;

/**
 * 搜索文章结果加载更多回调
 */
final class SearchArticleLoadMoreCallback extends SearchArticleListener {
  final SearchActivity         activity;
  final SearchArticleRequest   request;

  SearchArticleLoadMoreCallback(SearchActivity activity, SearchArticleRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFailure(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    activity.articleList.stopLoadMore();
    Toast.makeText(activity, searchResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.articleList.stopLoadMore();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    // The activity's offset only advances on success, so a failed page leaves it unchanged.
    activity.offset = request.offset;
    activity.resultAdapter.addItems(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // With request offset 20, limit 20 and total 45, 40 < 45 keeps load-more on. At offset 40 the
    // sum is 60, which is not below 45, so it turns off.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total);
  }

}
