/*
 * Opens step two of the set-password flow once the verification code request for a mobile number
 * succeeds. It passes on the step one activity's action and the mobile number. Loading is shown
 * during the request, and failures show the server message while the user stays on step one.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

/**
 * 设置密码步骤1网络请求回调
 */
final class SetPwdAndMobileSmsCallback extends SendMobileCodeListener {
  final SetPwdAndMobileActivity1  activity;
  /**
   * The number the code was sent to, kept so that step two receives it.
   */
  final String                         mobile;

  SetPwdAndMobileSmsCallback(SetPwdAndMobileActivity1 activity, String mobile) {
    this.activity = activity;
    this.mobile = mobile;
  }

  @Override
  public void onStart() {
    activity.showDefaultLoading();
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
    //跳转到步骤2，输入验证码
    Intent intent = new Intent(activity, SetPwdAndMobileActivity2.class);
    intent.putExtra("ACTION", activity.action);
    intent.putExtra("MOBILE", mobile);
    // Step two is started for a result with request code 0. SetPwdAndMobileSubmitCallback sets
    // RESULT_OK before step two finishes, and that result comes back here.
    activity.startActivityForResult(intent, 0);
  }

}
