/*
 * Silent profile load for UserProfileActivity: only success does anything, passing the returned
 * user to onUserInfoLoaded. Start, finish, failure, cache and refresh events are ignored, so no
 * loading indicator or error message ever appears.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.callback.GetUserInfoListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;

final class UserProfileLoadCallback extends GetUserInfoListener {
    final UserProfileActivity activity;

    UserProfileLoadCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(ApiResponse r) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ApiResponse r) {
        UserInfoResponse response = (UserInfoResponse) r;
        UserProfileActivity.onUserInfoLoaded(activity, response.user);
    }

    @Override
    public void onCache(ApiResponse r) {

    }

    @Override
    public void onRefresh(ApiResponse r) {

    }
}
