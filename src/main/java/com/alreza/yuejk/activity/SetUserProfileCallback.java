/*
 * Submits the user profile. On success it opens MainActivity and finishes the profile activity, so
 * Back does not return to the form. A profile-specific loading message runs from onStart to
 * onFinish, and failures show the server message while the user stays on the form.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SetUserByDeviceListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SubmitResponse;

/**
 * 网络请求回调
 */
final class SetUserProfileCallback extends SetUserByDeviceListener {
  final SetUserProfileActivity  activity;

  SetUserProfileCallback(SetUserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showLoading(R.string.yjk_set_user_profile_loading_tip_msg);
  }

  @Override
  public void onFailure(ApiResponse response) {
    SubmitResponse submitResponse = (SubmitResponse) response;
    Toast.makeText(activity, submitResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

}
