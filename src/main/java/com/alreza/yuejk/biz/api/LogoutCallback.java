/*
 * Completes a logout. A parsed 200 clears the stored account and then calls onSuccess; any other
 * status, or a transport failure marked -202, calls onFailure and leaves the account in place.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.LogoutListener;
import com.alreza.yuejk.biz.response.ResultOnlyResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class LogoutCallback extends JsonResponseHandler {
    final ApiClient owner;
    final LogoutListener listener;

    final ResultOnlyResponse response;

    LogoutCallback(ApiClient owner, LogoutListener listener, ResultOnlyResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
        // Set whatever the HTTP status code was; the listener sees -202, not that code.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
        response.parse(resp);
        switch (response.getStatus()) {
            case 200:
                // Clearing happens only on a parsed 200; if the request fails, the stored account
                // stays.
                AppPreferences.getInstance(owner.context).clearAccount();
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
