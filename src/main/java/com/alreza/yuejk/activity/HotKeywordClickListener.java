/*
 * Runs an article search for a hot keyword tapped on the search screen. The keyword is read from
 * the view's tag, written into the search box with the cursor at its end, and then searched.
 */
package com.alreza.yuejk.activity;

import android.text.TextUtils;
import android.view.View;

final class HotKeywordClickListener implements View.OnClickListener {
  final HotSearchCallback  hotSearchCallback;

  HotKeywordClickListener(HotSearchCallback hotSearchCallback) {
    this.hotSearchCallback = hotSearchCallback;
  }

  @Override
  public void onClick(View v) {
    hotSearchCallback.activity.keyword = String.valueOf(v.getTag());
    hotSearchCallback.activity.keywordEdit.setText(hotSearchCallback.activity.keyword);
    if (!TextUtils.isEmpty(hotSearchCallback.activity.keyword)) {
      hotSearchCallback.activity.keywordEdit.setSelection(hotSearchCallback.activity.keyword.length());//将光标移至文字末尾
    }
    // This always searches articles, whatever the activity's searchType is.
    hotSearchCallback.activity.searchArticles();
  }

}
