/*
 * Loads the health tag list into the fragment. On success each tag is wrapped as a
 * SelectableHealthTag and appended to fragment.tags, the profile activity's modified flag is set
 * through setModified, and a grid adapter is built for the page that starts at pageOffset. A
 * loading dialog is shown between onStart and onFinish, and failures show the server message.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.activity.SetUserProfileActivity.HealthTagFragment;
import com.alreza.yuejk.biz.callback.GetAllTagsListener;
import com.alreza.yuejk.biz.dataobject.HealthTag;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthTagListResponse;

import java.util.List;

final class HealthTagLoadCallback extends GetAllTagsListener {
  final HealthTagFragment fragment;
  /**
   * The only constructor sets this to true, so the loading dialog is always shown and dismissed.
   */
  final boolean               showProgress;

  HealthTagLoadCallback(HealthTagFragment fragment) {
    this.fragment = fragment;
    showProgress = true;
  }

  @Override
  public void onStart() {
    if (showProgress) {
      ((BaseActivity) fragment.getActivity()).showDefaultLoading();
    }
  }

  @Override
  public void onFailure(ApiResponse response) {
    HealthTagListResponse tagResponse = (HealthTagListResponse) response;
    Toast.makeText(fragment.getActivity(), tagResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    if (showProgress) {
      ((BaseActivity) fragment.getActivity()).dismissLoading();
    }
  }

  @Override
  public void onSuccess(ApiResponse response) {
    HealthTagListResponse tagResponse = (HealthTagListResponse) response;
    // The modified flag is what HealthTagPageButtonClickListener and ProfilePageChangeListener
    // check before calling loadTags.
    SetUserProfileActivity.setModified((SetUserProfileActivity) fragment.getActivity());
    for (HealthTag tag : (List<HealthTag>) tagResponse.tags) {
      SelectableHealthTag selectableTag = new SelectableHealthTag(fragment);
      selectableTag.tag = tag;
      fragment.tags.add(selectableTag);
    }
    // Shows at most 24 tags, ending at pageOffset + 24 or at the end of the list. For example, 30
    // tags with offset 24 gives items 24 to 29.
    fragment.tagAdapter = new HealthTagGridAdapter(fragment,
        fragment.getActivity(),
        fragment.tags.subList(fragment.pageOffset, fragment.tags.size() > (fragment.pageOffset + 24) ? (fragment.pageOffset + 24) : fragment.tags.size()));
    fragment.tagGrid.setAdapter(fragment.tagAdapter);
  }
}
