/*
 * Handles the SMS-code login in the password-recovery flow. A loading tip shows from onStart to
 * onFinish. A failure shows the server message and leaves the user on this screen, and success
 * shows the message before opening ResetPwdActivity with request code 0.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.LoginByCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SmsLoginResponse;

/**
 * SMS login; the password-reset screen opens in onSuccess.
 */
final class ForgetPwdLoginCallback extends LoginByCodeListener {
    final ForgetPwdActivity activity;

    ForgetPwdLoginCallback(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    @Override
    public final void onStart() {
        activity.showLoading(R.string.yjk_forget_pwd_sms_login_loading_tip_msg);
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        SmsLoginResponse response = (SmsLoginResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        SmsLoginResponse response = (SmsLoginResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // finish is not called, so the forgot-password screen stays open beneath the reset screen.
        activity.startActivityForResult(new Intent(activity, ResetPwdActivity.class), 0);
    }
}
