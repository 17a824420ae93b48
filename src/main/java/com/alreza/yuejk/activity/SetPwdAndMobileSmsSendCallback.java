/*
 * Handles a resend of the verification code from step two. A dedicated loading message is shown
 * while the request runs. On success the server message is shown and the send button countdown
 * begins.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

/**
 * 设置密码步骤2发送验证码网络请求回调
 */
final class SetPwdAndMobileSmsSendCallback extends SendMobileCodeListener {
  final SetPwdAndMobileActivity2  activity;

  SetPwdAndMobileSmsSendCallback(SetPwdAndMobileActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showLoading(R.string.yjk_set_pwd_and_mobile_2_send_sms_code_loading_tip_msg);
  }

  @Override
  public void onFailure(ApiResponse response) {
    PhoneNumberResponse phoneResponse = (PhoneNumberResponse) response;
    Toast.makeText(activity, phoneResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public void onSuccess(ApiResponse response) {
    // Success also shows the server message, while step one moves straight on without one.
    PhoneNumberResponse phoneResponse = (PhoneNumberResponse) response;
    Toast.makeText(activity, phoneResponse.getMessage(), Toast.LENGTH_SHORT).show();
    // The countdown only starts on success, so a failed send starts no countdown.
    activity.startCountdown();
  }

}
