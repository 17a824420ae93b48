/*
 * Receives the result of the password check sent from CheckPwdDialog. A loading message stays up
 * for the request's lifetime. A correct password opens ModifyPwdActivity with the mobile number
 * from the response and closes the dialog. Failed, cached or refreshed responses only toast the
 * server message.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.CheckPasswordListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PasswordResponse;

final class CheckPwdRequestCallback extends CheckPasswordListener {
    final CheckPwdDialog dialog;

    CheckPwdRequestCallback(CheckPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        // The loading UI belongs to the owning activity, not the dialog, so onFinish must dismiss
        // it there as well.
        dialog.activity.showLoading(R.string.yjk_check_pwd_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse r) {
        PasswordResponse response = (PasswordResponse) r;
        Toast.makeText(dialog.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        dialog.activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse r) {
        PasswordResponse response = (PasswordResponse) r;
        Intent it = new Intent(dialog.getContext(), ModifyPwdActivity.class);
        it.putExtra("MOBILE", response.mobile);
        // The dialog is dismissed only on success. After a wrong password it stays open with its
        // text, ready for another try.
        dialog.activity.startActivity(it);
        dialog.dismiss();
    }

    @Override
    public void onCache(ApiResponse r) {
        PasswordResponse response = (PasswordResponse) r;
        Toast.makeText(dialog.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(ApiResponse r) {
        PasswordResponse response = (PasswordResponse) r;
        Toast.makeText(dialog.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
