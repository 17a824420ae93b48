/*
 * Re-reads user info before a user-name change. The fresh info is pushed into UserProfileActivity
 * through onUserInfoLoaded first. Then allowModifyUserName decides whether the change may happen,
 * and noPwd picks the screen. An account without a password goes to SetPwdActivity with request
 * code 10021; others go to ModifyUserNameActivity with 1002. A refused change shows a fixed
 * message, and a loading indicator covers the request.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.GetUserInfoListener;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;

final class ModifyUserNameCheckCallback extends GetUserInfoListener {
    final UserProfileActivity activity;

    ModifyUserNameCheckCallback(UserProfileActivity activity) {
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
        UserInfo userInfo = response.user;
        // Runs before the permission check, so the profile screen shows the fresh data even when
        // the rename is refused.
        UserProfileActivity.onUserInfoLoaded(activity, userInfo);
        if (userInfo.allowModifyUserName) {
            // The two request codes let the activity's result handler tell the set-password path
            // from the direct rename.
            if (userInfo.noPwd) {
                Intent it = new Intent(activity, SetPwdActivity.class);
                activity.startActivityForResult(it, 10021);
            } else {
                Intent it = new Intent(activity, ModifyUserNameActivity.class);
                activity.startActivityForResult(it, 1002);
            }
        } else {
            Toast.makeText(activity, R.string.yjk_user_profile_modify_user_name_not_allowed, Toast.LENGTH_SHORT).show();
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
