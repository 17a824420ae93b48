/*
 * Handles a fresh article search. On success it switches the screen to its result view, replaces
 * the results with the returned articles, stamps the refresh time and decides whether load-more
 * stays on. Loading is shown from onStart to onFinish, and failures show the server message.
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
 * 搜索文章回调
 */
final class SearchArticleCallback extends SearchArticleListener {

  final SearchActivity         activity;
  final SearchArticleRequest   request;

  SearchArticleCallback(SearchActivity activity, SearchArticleRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onStart() {
    activity.showDefaultLoading();
  }

  @Override
  public void onFailure(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    Toast.makeText(activity, searchResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    // Child 1 of viewSwitcher holds the result list and is shown from here on.
    activity.viewSwitcher.setDisplayedChild(1);
    activity.resultAdapter.clear();
    activity.resultAdapter.addItems(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // Load-more stays on while results remain after this page. Offset 0, limit 20 and total 45
    // give 20 < 45, so it is enabled; a total of 15 disables it.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total);
    // The list scrolls to the top only when it has rows.
    if (!activity.resultAdapter.isEmpty()) {
      activity.articleList.smoothScrollToPosition(0);
    }
  }

}
