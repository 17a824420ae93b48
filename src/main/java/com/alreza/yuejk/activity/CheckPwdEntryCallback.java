/*
 * Handles the user-info lookup that comes before a password change. A loading indicator covers the
 * request from onStart to onFinish. On success, the account's noPwd flag decides between opening
 * the set-password screen and asking for the current password in CheckPwdDialog. Failed, cached
 * and refreshed responses only show the server message in a toast.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetUserInfoListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;
import com.alreza.yuejk.util.ErrorLogger;

final class CheckPwdEntryCallback extends GetUserInfoListener {
    final UserProfileActivity activity;

    CheckPwdEntryCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public void onFailure(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse ) r;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        // An account without a password has nothing to verify, so it goes straight to
        // SetPwdAndMobileActivity1 with ACTION 1. The mobile-number flow in
        // ModifyMobileCheckCallback uses 0 instead.
        if (response.user.noPwd) {
            Intent it = new Intent(activity, SetPwdAndMobileActivity1.class);
            it.putExtra("ACTION", 1);
            activity.startActivity(it);
        } else {
            // Any Throwable raised while building or showing the dialog is logged rather than
            // passed up to the caller.
            try {
                CheckPwdDialog dialog = new CheckPwdDialog(activity, activity);
                dialog.show();
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void onCache(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
