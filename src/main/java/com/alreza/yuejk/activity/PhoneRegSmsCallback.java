/*
 * Handles the request that sends an SMS code from the registration screen. A loading dialog is
 * shown while it runs. Both failure and success show the server message, but only success starts
 * the button countdown, so a failed send can be retried at once.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

final class PhoneRegSmsCallback extends SendMobileCodeListener {

    final PhoneRegActivity activity;

    PhoneRegSmsCallback(PhoneRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(R.string.yjk_phone_reg_send_sms_code_loading_tip_msg);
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
        // The countdown starts only after a confirmed send, so the button stays enabled when the
        // request failed.
        activity.startCountdown();
    }

}
