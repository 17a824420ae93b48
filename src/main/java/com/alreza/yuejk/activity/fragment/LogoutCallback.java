/*
 * Reacts to the logout request started from the fragment's logout click listener. It shows a
 * loading dialog when the request starts and dismisses it on finish. It shows the response message
 * on failure and hands a successful logout to MyselfFragment.onLoggedOut.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.LogoutListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ResultOnlyResponse;

final class LogoutCallback extends LogoutListener {
    /**
     * Reaches the fragment through the click listener that created this callback.
     */
    final LogoutClickListener owner;
    
    LogoutCallback(LogoutClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onStart() {
        owner.fragment.showLoadingDialog(R.string.yjk_myself_logout_loading_tip_msg);
    }

    @Override
    public final void onFailure(ApiResponse response) {
        ResultOnlyResponse apiResponse = (ResultOnlyResponse) response;
        Toast.makeText(owner.fragment.getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        owner.fragment.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        MyselfFragment.onLoggedOut(owner.fragment);
    }
}
