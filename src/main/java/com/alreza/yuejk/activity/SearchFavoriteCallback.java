/*
 * Handles a fresh search of the user's favorites in the same way the article search callback
 * handles articles. On success the result view is shown, old results are replaced, the refresh
 * time is stamped and load-more is set. A loading dialog runs from onStart to onFinish, and
 * failures show the server message.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.SearchFavoriteListener;
import com.alreza.yuejk.biz.request.SearchMyFavoriteRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SearchResponse;

import java.util.Date;

final class SearchFavoriteCallback extends SearchFavoriteListener {
  final SearchActivity           activity;
  final SearchMyFavoriteRequest  request;

  SearchFavoriteCallback(SearchActivity activity, SearchMyFavoriteRequest request) {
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
    // Switching to child 1 reveals the result list even when the response holds no articles.
    activity.viewSwitcher.setDisplayedChild(1);
    // Clearing first keeps earlier article or favorite results from mixing with this search.
    activity.resultAdapter.clear();
    activity.resultAdapter.addItems(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // Uses the same paging test as the article search.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total);
    // With no rows, the list keeps its position instead of scrolling.
    if (!activity.resultAdapter.isEmpty()) {
      activity.articleList.smoothScrollToPosition(0);
    }
  }

}
