/*
 * Handles the result of the change-password request for the password screen. A loading dialog
 * brackets the request through onStart and onFinish. Every response type shows the server's
 * message as a toast. Only success also reports RESULT_OK to the caller and closes the screen, so
 * the user stays on the form after a failure and can try again.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.ModifyPwdListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ModifyPasswordResponse;

final class ModifyPwdCallback extends ModifyPwdListener {

    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Paired with dismissLoading in onFinish. If onFinish were not reached, the dialog would
        // stay on screen.
        activity.showLoading(R.string.yjk_modify_pwd_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse result) {
        ModifyPasswordResponse response = (ModifyPasswordResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // The cast assumes the request layer always delivers a ModifyPasswordResponse to this callback.
        ModifyPasswordResponse response = (ModifyPasswordResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // The result must be set before finish() so the calling screen receives RESULT_OK in
        // onActivityResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onCache(ApiResponse result) {
        // Cached and refresh responses are only shown as messages. They neither close the screen
        // nor set a result.
        ModifyPasswordResponse response = (ModifyPasswordResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(ApiResponse result) {
        ModifyPasswordResponse response = (ModifyPasswordResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
