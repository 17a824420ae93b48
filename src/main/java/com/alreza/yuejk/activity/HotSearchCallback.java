/*
 * Fills the search screen's hot keyword area from a keyword list response. Each keyword gets an
 * inflated item whose text view shows the keyword, carries it as its tag, and has a
 * HotKeywordClickListener that reads the tag back to run a search. A loading dialog covers the
 * request, and failures show the server message.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.HotSearchListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.KeywordListResponse;

import java.util.List;

final class HotSearchCallback extends HotSearchListener {
  final SearchActivity  activity;

  HotSearchCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showDefaultLoading();
  }

  @Override
  public void onFailure(ApiResponse response) {
    KeywordListResponse keywordResponse = (KeywordListResponse) response;
    Toast.makeText(activity, keywordResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    List<String> keywords = ((KeywordListResponse) response).keywords;
    // Items are appended to hotSearchLayout without clearing it, so each successful load adds to
    // what is already shown.
    for (String keyword : keywords) {
      View item = View.inflate(activity, R.layout.layout_hot_search_keyword, null);
      item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      TextView keywordView = (TextView) item.findViewById(R.id.hot_search_keyword);
      keywordView.setText(keyword);
      // HotKeywordClickListener reads this tag, so changing the displayed text alone does not
      // change what is searched.
      keywordView.setTag(keyword);
      keywordView.setOnClickListener(new HotKeywordClickListener(this));
      activity.hotSearchLayout.addView(item);
    }
  }

}
