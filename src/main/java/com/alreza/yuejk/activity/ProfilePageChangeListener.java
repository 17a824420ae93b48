/*
 * Reacts to swipes between profile pages. Landing on the page labelled "3" loads the health tags
 * unless the activity is marked modified, and every page change updates the confirm button.
 */
package com.alreza.yuejk.activity;

import android.support.v4.view.ViewPager;

/**
 * 个人档案界面滑动切换事件
 */
final class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
  final SetUserProfileActivity  activity;

  ProfilePageChangeListener(SetUserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // indexOf returns -1 when no label is "3", so no position matches. The fragment at that
    // position is cast to HealthTagFragment.
    if ((activity.itemLabels.indexOf("3") == position) && !activity.modified) {
      //显示到健康标签
      SetUserProfileActivity.HealthTagFragment.loadTags((SetUserProfileActivity.HealthTagFragment) activity.fragments.get(position));
    }
    activity.updateConfirmButton(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
