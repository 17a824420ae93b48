/*
 * Handles the reset-password request for SetPwdActivity. Success sets RESULT_OK and finishes, so
 * the caller learns that the password was set. Failure, onCache and onRefresh only show the
 * response message, and a default loading dialog covers the request.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.SetPwdListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ResetPasswordResponse;

/**
 * 网络请求回调
 */
final class SetPwdCallback extends SetPwdListener {
  final SetPwdActivity  activity;

  SetPwdCallback(SetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showDefaultLoading();
  }

  @Override
  public void onFailure(ApiResponse response) {
    ResetPasswordResponse resetResponse = (ResetPasswordResponse) response;
    Toast.makeText(activity, resetResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    // No message is shown on success, so the caller only sees the result code.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onCache(ApiResponse response) {
    // Session-ended (602) and login-required (601) replies only show their message.
    ResetPasswordResponse resetResponse = (ResetPasswordResponse) response;
    Toast.makeText(activity, resetResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onRefresh(ApiResponse response) {
    // Each message hook casts to ResetPasswordResponse, so any other response type would throw
    // ClassCastException.
    ResetPasswordResponse resetResponse = (ResetPasswordResponse) response;
    Toast.makeText(activity, resetResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }
  
}
