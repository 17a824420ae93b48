package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.callback.UserInfoCallback;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;

final class UserProfileLoadCallback extends UserInfoCallback {
    final UserProfileActivity activity;

    UserProfileLoadCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ApiResponse r) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        UserProfileActivity.showUserInfo(activity, response.user);
    }

    @Override
    public void onCache(ApiResponse r) {

    }

    @Override
    public void onRefresh(ApiResponse r) {

    }
}
