/*
 * Handles the final submit of the set-password and bind-mobile flow from step two. On success it
 * shows the server message, sets RESULT_OK and finishes, which returns to step one because step
 * one started it for a result. Failure, onCache and onRefresh only show the response message, and
 * loading is shown between onStart and onFinish.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SetPwdAndMobileListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SetPwdAndMobileResponse;

/**
 * 设置密码和绑定手机提交回调
 */
final class SetPwdAndMobileSubmitCallback extends SetPwdAndMobileListener {
  final SetPwdAndMobileActivity2  activity;

  SetPwdAndMobileSubmitCallback(SetPwdAndMobileActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showLoading(R.string.yjk_set_pwd_and_mobile_2_loading_tip_msg);
  }

  @Override
  public void onFailure(ApiResponse response) {
    SetPwdAndMobileResponse registerResponse = (SetPwdAndMobileResponse) response;
    Toast.makeText(activity, registerResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    // Every hook casts to SetPwdAndMobileResponse, so this listener must only be given that
    // response type.
    SetPwdAndMobileResponse registerResponse = (SetPwdAndMobileResponse) response;
    Toast.makeText(activity, registerResponse.getMessage(), Toast.LENGTH_SHORT).show();
    //返回步骤1
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onCache(ApiResponse response) {
    // Session-ended (602) and login-required (601) replies only show their message.
    SetPwdAndMobileResponse registerResponse = (SetPwdAndMobileResponse) response;
    Toast.makeText(activity, registerResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onRefresh(ApiResponse response) {
    // onRefresh gets the same message-only handling as onCache.
    SetPwdAndMobileResponse registerResponse = (SetPwdAndMobileResponse) response;
    Toast.makeText(activity, registerResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }
  
}
