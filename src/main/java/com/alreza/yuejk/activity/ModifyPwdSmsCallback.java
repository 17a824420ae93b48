/*
 * Handles the request that sends an SMS code from the password screen. A loading dialog is shown
 * while it runs. Both failure and success show the server message, but only success starts the
 * button countdown, so the user can resend right away after a failure.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

final class ModifyPwdSmsCallback extends SendMobileCodeListener {

    final ModifyPwdActivity activity;

    ModifyPwdSmsCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(R.string.yjk_modify_pwd_send_sms_code_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse result) {
        PhoneNumberResponse response = (PhoneNumberResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        PhoneNumberResponse response = (PhoneNumberResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // Starting the countdown only here keeps the send button usable when the request failed.
        activity.startCountdown();
    }

}
