/*
 * Moves the health tag grid to the next page of up to 24 tags and wraps back after the last page.
 * It first calls loadTags when the activity is not marked modified.
 */
package com.alreza.yuejk.activity;

import android.view.View;

import com.alreza.yuejk.activity.SetUserProfileActivity.HealthTagFragment;

final class HealthTagPageButtonClickListener implements View.OnClickListener {
  final HealthTagFragment fragment;

  HealthTagPageButtonClickListener(HealthTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (!((SetUserProfileActivity) fragment.getActivity()).modified) {
      HealthTagFragment.loadTags(fragment);
    }
    //每页最多显示24个标签
    if ((fragment.pageOffset + 24) < fragment.tags.size()) {
      HealthTagFragment.nextPageOffset(fragment);
    }
    else {
      HealthTagFragment.resetPageOffset(fragment);
    }
    fragment.tagAdapter = new HealthTagGridAdapter(fragment,
        fragment.getActivity(),
        fragment.tags.subList(fragment.pageOffset, fragment.tags.size() > (fragment.pageOffset + 24) ? (fragment.pageOffset + 24) : fragment.tags.size()));
    fragment.tagGrid.setAdapter(fragment.tagAdapter);
  }
}
