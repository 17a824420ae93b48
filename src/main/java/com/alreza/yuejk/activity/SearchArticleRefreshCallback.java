/*
 * On a pull-to-refresh search result, the SearchActivity's result adapter is emptied and refilled
 * with the returned articles, and the refresh time is stamped. Pull-to-load stays enabled only
 * while more results remain. The list's refresh spinner is stopped in both onFailure and onFinish.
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
 * 搜索文章结果下拉刷新回调
 */
final class SearchArticleRefreshCallback extends SearchArticleListener {

  /**
   * The activity whose list, adapter and offset every callback method reads and changes directly.
   */
  final SearchActivity         activity;
  /**
   * The request this callback answers; only its limit is read, to decide whether more pages exist.
   */
  final SearchArticleRequest   request;

  SearchArticleRefreshCallback(SearchActivity activity, SearchArticleRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFailure(ApiResponse response) {
    // A failed search still arrives as a SearchResponse, whose message is shown as a toast.
    SearchResponse searchResponse = (SearchResponse) response;
    activity.articleList.stopRefresh();
    Toast.makeText(activity, searchResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.articleList.stopRefresh();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    SearchResponse searchResponse = (SearchResponse) response;
    // Clearing before adding makes a refresh replace the shown results instead of appending to
    // them.
    activity.resultAdapter.clear();
    activity.resultAdapter.addItems(ArticleItem.wrapArticles(searchResponse.articles));
    activity.articleList.setRefreshTime(SearchActivity.timeFormat.format(new Date()));
    // For example, offset 0, limit 20 and total 45 give 20 < 45, so loading more stays enabled; a
    // total of 20 turns it off.
    activity.articleList.setPullLoadEnable(activity.offset + request.limit < searchResponse.total);
    // Scrolls back to the first result only when something was found.
    if (!activity.resultAdapter.isEmpty()) {
      activity.articleList.smoothScrollToPosition(0);
    }
  }

}
