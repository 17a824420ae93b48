/*
 * Handles the phone registration result. A loading dialog spans the request. A failure only shows
 * the server message and keeps the form open, while success shows the message, reports RESULT_OK
 * and closes the registration screen.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.RegisterListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.RegisterResponse;

final class PhoneRegCallback extends RegisterListener {

    final PhoneRegActivity activity;

    PhoneRegCallback(PhoneRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Paired with dismissLoading in onFinish, which is the only place this dialog is closed.
        activity.showLoading(R.string.yjk_phone_reg_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse result) {
        RegisterResponse response = (RegisterResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // The cast assumes a RegisterResponse for this request.
        RegisterResponse response = (RegisterResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // The result is set before finish() so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
