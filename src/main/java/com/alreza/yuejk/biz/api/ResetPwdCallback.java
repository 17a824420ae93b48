/*
 * Completes a password reset using a ChangePasswordResponse. Like the login callbacks, it
 * recognises only status 200, which stores the returned account and then calls onSuccess. Every
 * other status, and -202 on transport failure, calls onFailure.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.ResetPwdListener;
import com.alreza.yuejk.biz.response.ChangePasswordResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class ResetPwdCallback extends JsonResponseHandler {
    final ApiClient owner;
    final ResetPwdListener listener;

    final ChangePasswordResponse response;

    ResetPwdCallback(ApiClient owner, ResetPwdListener listener, ChangePasswordResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
        // All HTTP-layer failures are reported as -202.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
        response.parse(resp);
        // 601 and 602 get no special handling here and fall to default, leaving preferences
        // unchanged.
        switch (response.getStatus()) {
            case 200:
                AppPreferences.getInstance(owner.context).saveCurrentAccount(response.account);
                listener.onSuccess(response);
                break;
            default:
                listener.onFailure(response);
                break;
        }
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

}
