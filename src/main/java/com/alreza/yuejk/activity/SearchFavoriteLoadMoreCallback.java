/*
 * Appends the next page of favorite search results to the search screen. onStart does nothing, so
 * only the list's load-more indicator shows progress, and both onFailure and onFinish stop it.
 * Success adopts the request's offset, adds the new items after the current rows and recomputes
 * whether further pages exist.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.SearchFavoriteListener;
import com.alreza.yuejk.biz.request.SearchMyFavoriteRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SearchResponse;

import java.util.Date;

final class SearchFavoriteLoadMoreCallback extends SearchFavoriteListener {
  final SearchActivity           activity;
  final SearchMyFavoriteRequest  request;

  SearchFavoriteLoadMoreCallback(SearchActivity activity, SearchMyFavoriteRequest request) {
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
    Toast.makeText(activity, searchResponse.getMessage(), Toast.LENGTH_SHORT)
        .show();

  }

  @Override
  public void onFinish() {
    activity.articleList.stopLoadMore();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    // The offset is set before the paging test so the test uses this page. Offset 40, limit 20 and
    // total 55 give 60, which is not below 55, so load-more ends.
    activity.offset = request.offset;
    // Nothing is cleared, so the page is added below the earlier ones.
    activity.resultAdapter.addItems(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // More pages can be loaded while offset plus limit is below total.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total);
  }
}
