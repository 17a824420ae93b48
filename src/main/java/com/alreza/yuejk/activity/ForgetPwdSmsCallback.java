/*
 * Handles the request that sends a verification code to the phone. A loading tip shows while it
 * runs, and the server message appears on failure or success. Success also begins a 60-second
 * countdown through ForgetPwdCountdownRunnable on mainHandler.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

/**
 * Sends the SMS code and, in onSuccess, starts the resend countdown.
 */
final class ForgetPwdSmsCallback extends SendMobileCodeListener {
    final ForgetPwdActivity activity;

    ForgetPwdSmsCallback(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    @Override
    public final void onStart() {
        activity.showLoading(R.string.yjk_forget_pwd_send_sms_code_loading_tip_msg);
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        PhoneNumberResponse response = (PhoneNumberResponse)apiResponse;
        // A failure starts no countdown, so the send button keeps whatever state it had.
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        PhoneNumberResponse response = (PhoneNumberResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // Resets countdownSeconds before the countdown starts.
        activity.countdownSeconds = 60;
        // Posted without delay, so the first tick runs at once and shows 59; the runnable then
        // reposts itself each second.
        activity.mainHandler.post(new ForgetPwdCountdownRunnable(this));
    }
}
