/*
 * Handles the reset-password result. A loading dialog spans the request. A failure shows the
 * server message and keeps the form open, while success shows the message, reports RESULT_OK and
 * closes the screen.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.ResetPwdListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ChangePasswordResponse;

final class ResetPwdCallback extends ResetPwdListener {

    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Paired with dismissLoading in onFinish, which is the only place this dialog is closed.
        activity.showLoading(R.string.yjk_reset_pwd_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse result) {
        ChangePasswordResponse response = (ChangePasswordResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        ChangePasswordResponse response = (ChangePasswordResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // Set before finish() so the caller's onActivityResult receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
