/*
 * Runs a search from a tapped history suggestion. The entry's "text" value goes into the search
 * box with the cursor at its end, then articles or favorites are searched according to the
 * activity's searchType.
 */
package com.alreza.yuejk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 搜索提示列表项点击事件
 */
final class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
  final SearchActivity  activity;

  SearchSuggestionClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Each history item must be a map. A missing "text" key gives a null keyword, which the empty
    // check below skips.
    activity.keyword = (String) ((Map<String, String>) activity.historyAdapter.getItem(position)).get("text");
    activity.keywordEdit.setText(activity.keyword);
    if (!TextUtils.isEmpty(activity.keyword)) {
      activity.keywordEdit.setSelection(activity.keyword.length());//将光标移至文字末尾
    }
    // searchType 0 searches articles and 1 searches favorites. Any other value fills the box but
    // runs no search.
    if (activity.searchType == 0) {
      //搜索文章
      activity.searchArticles();
    }
    if (activity.searchType == 1) {
      //搜索我的收藏
      activity.searchFavorites();
    }
  }
}
