package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.SearchMyFavoriteCallback;
import com.alreza.yuejk.biz.request.SearchMyFavoriteRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SearchResponse;

import java.util.Date;

/**
 * Handles the load-more request for a search of the user's favorites.
 */
final class SearchLoadMoreCallback extends SearchMyFavoriteCallback {
  final SearchActivity           activity;
  final SearchMyFavoriteRequest  request;

  SearchLoadMoreCallback(SearchActivity activity, SearchMyFavoriteRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(ApiResponse response) {
    // Shows the server message in a toast. The list is also told that loading more has finished.
    SearchResponse searchResponse = (SearchResponse) response;
    activity.articleList.onLoadMoreComplete();
    Toast.makeText(activity, searchResponse.getMessage(), Toast.LENGTH_SHORT)
        .show();

  }

  @Override
  public void onFinish() {
    activity.articleList.onLoadMoreComplete();
  }

  @Override
  public void onFailure(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    // Appends the new page to the favorites already shown.
    activity.resultAdapter.addData(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // Compares against total minus one. With offset 20, limit 10 and total 31, 30 < 30 is false,
    // so loading more is turned off.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total - 1);
  }
}
