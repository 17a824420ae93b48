package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.activity.SetUserProfileActivity.HealthTagFragment;
import com.alreza.yuejk.biz.callback.HealthTagListCallback;
import com.alreza.yuejk.biz.dataobject.HealthTag;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthTagListResponse;

/**
 * Loads the health tags and shows the page starting at pageOffset.
 */
final class HealthTagLoadCallback extends HealthTagListCallback {
  final HealthTagFragment fragment;
  /**
   * Always true here, so a loading dialog is always shown.
   */
  final boolean               showProgress;

  HealthTagLoadCallback(HealthTagFragment fragment) {
    this.fragment = fragment;
    showProgress = true;
  }

  @Override
  public void onStart() {
    if (showProgress) {
      ((BaseActivity) fragment.h()).showDefaultLoading();
    }
  }

  @Override
  public void onSuccess(ApiResponse response) {
    HealthTagListResponse tagResponse = (HealthTagListResponse) response;
    Toast.makeText(fragment.h(), tagResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    if (showProgress) {
      ((BaseActivity) fragment.h()).dismissLoading();
    }
  }

  @Override
  public void onFailure(ApiResponse response) {
    HealthTagListResponse tagResponse = (HealthTagListResponse) response;
    ((SetUserProfileActivity) fragment.h()).onTagsLoaded();
    for (HealthTag tag : tagResponse.tags) {
      SelectableHealthTag selectableTag = new SelectableHealthTag(fragment);
      selectableTag.tag = tag;
      fragment.tags.add(selectableTag);
    }
    // Shows at most 24 tags starting at pageOffset. The end is clamped to the list size.
    fragment.tagAdapter = new HealthTagGridAdapter(fragment,
        fragment.h(),
        fragment.tags.subList(fragment.pageOffset, fragment.tags.size() > (fragment.pageOffset + 24) ? (fragment.pageOffset + 24) : fragment.tags.size()));
    fragment.tagGrid.setAdapter(fragment.tagAdapter);
  }
}
