/*
 * Handles a pull-to-refresh of favorite search results. On success the current results are
 * replaced by the returned page, the refresh time is stamped, load-more is recomputed, and the
 * list scrolls to the top if it has rows. The refresh indicator is stopped on failure and on
 * finish, and no loading dialog is shown.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.SearchFavoriteListener;
import com.alreza.yuejk.biz.request.SearchMyFavoriteRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SearchResponse;

import java.util.Date;

final class SearchFavoriteRefreshCallback extends SearchFavoriteListener {
  final SearchActivity           activity;
  final SearchMyFavoriteRequest  request;

  SearchFavoriteRefreshCallback(SearchActivity activity, SearchMyFavoriteRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFailure(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    activity.articleList.stopRefresh();
    Toast.makeText(activity, searchResponse.getMessage(), Toast.LENGTH_SHORT)
        .show();

  }

  @Override
  public void onFinish() {
    activity.articleList.stopRefresh();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    // Clearing before adding makes a refresh show only the returned page, not the pages loaded
    // earlier.
    activity.resultAdapter.clear();
    activity.resultAdapter.addItems(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // activity.offset is not updated here, so the test combines whatever offset the activity
    // already holds with this request's limit.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total);
    if (!activity.resultAdapter.isEmpty()) {
      activity.articleList.smoothScrollToPosition(0);
    }
  }
}
