/*
 * Opens a tapped search result in WebViewActivity and passes the article's URL as the EXTRA_URL
 * extra.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.dataobject.Article;

/**
 * 文章点击事件
 */
final class SearchResultClickListener implements AdapterView.OnItemClickListener {
  final SearchActivity  activity;

  SearchResultClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // Position 0 is skipped, and every other position maps to adapter index position - 1, so
    // position 1 opens the first article. Positions past the adapter count are ignored.
    if ((position > 0) && (position <= activity.resultAdapter.getCount())) {
      //点击文章列表
      ArticleItem data = activity.resultAdapter.getArticle(position - 1);
      Article article = data.article;
      Intent intent = new Intent(activity, WebViewActivity.class);
      intent.putExtra("EXTRA_URL", article.getUrl());
      activity.startActivity(intent);
    }
  }

}
