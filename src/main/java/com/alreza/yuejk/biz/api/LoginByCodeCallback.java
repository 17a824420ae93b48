/*
 * Finishes an SMS-code login: a 200 status saves the returned account as the current one and then
 * calls onSuccess. Every other parsed status, and a transport failure set to -202, goes to
 * onFailure.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.LoginByCodeListener;
import com.alreza.yuejk.biz.response.SmsLoginResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class LoginByCodeCallback extends JsonResponseHandler {
    final ApiClient owner;
    final LoginByCodeListener listener;

    final SmsLoginResponse response;

    LoginByCodeCallback(ApiClient owner, LoginByCodeListener listener, SmsLoginResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
        response.parse(resp);
        // No 601 or 602 branch: a login reply carrying either code ends in onFailure, and no
        // stored account is cleared.
        switch (response.getStatus()) {
            case 200:
                // Saved before onSuccess runs.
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
