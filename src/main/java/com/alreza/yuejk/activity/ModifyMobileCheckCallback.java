/*
 * Fetches user info before a mobile-number change and routes on the stored number. With no number
 * it opens SetPwdAndMobileActivity1 with ACTION 0; otherwise it opens ModifyMobileActivity1 with
 * the old number. Both use request code 1004, so UserProfileActivity gets the result either way. A
 * loading indicator spans the request, and the other outcomes toast the message.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetUserInfoListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;

final class ModifyMobileCheckCallback extends GetUserInfoListener {
    final UserProfileActivity activity;

    ModifyMobileCheckCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public void onFailure(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        String mobile = response.user.mobile;
        // TextUtils.isEmpty counts both a null and a zero-length number as no number.
        if (TextUtils.isEmpty(mobile)) {
            Intent it = new Intent(activity, SetPwdAndMobileActivity1.class);
            it.putExtra("ACTION", 0);
            activity.startActivityForResult(it, 1004);
        } else {
            Intent it = new Intent(activity, ModifyMobileActivity1.class);
            it.putExtra("OLD_MOBILE", mobile);
            activity.startActivityForResult(it, 1004);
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
