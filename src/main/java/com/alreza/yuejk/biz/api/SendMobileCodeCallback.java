/*
 * Completes ApiClient.sendMobileCode: the PhoneNumberResponse created there is filled here from
 * the reply and delivered to the listener. A transport failure sets -202, a parsed status of 200
 * goes to onSuccess and any other parsed status to onFailure. Unlike the profile update callbacks,
 * it has no 601 or 602 branch and does not touch the stored account.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class SendMobileCodeCallback extends JsonResponseHandler {
    final ApiClient owner;
    final SendMobileCodeListener listener;
    final PhoneNumberResponse response;

    SendMobileCodeCallback(ApiClient apiClient, SendMobileCodeListener sendMobileCodeListener, PhoneNumberResponse phoneNumberResponse) {
        this.owner = apiClient;
        this.listener = sendMobileCodeListener;
        this.response = phoneNumberResponse;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        // An HTTP success with a body status other than 200 still ends in onFailure, carrying that
        // parsed status.
        response.parse(jsonObject);
        if (response.getStatus() == 200) {
            listener.onSuccess(response);
            return;
        }
        listener.onFailure(response);
    }

    @Override
    public final void onStart() {
        listener.onStart();
    }

    @Override
    public final void onFinish() {
        listener.onFinish();
    }
}
