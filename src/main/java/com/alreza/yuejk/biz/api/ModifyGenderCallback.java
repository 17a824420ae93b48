/*
 * Routes the result of a gender update to a ModifyGenderListener through the ResultResponse that
 * ApiClient.modifyGender created and passed in. A transport failure sets -202. A received body is
 * parsed, and its status picks one of four listener calls; status 602 also clears the stored
 * account through the owner's context. onStart and onFinish are forwarded unchanged.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.ModifyGenderListener;
import com.alreza.yuejk.biz.response.ResultResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class ModifyGenderCallback extends JsonResponseHandler {
    final ApiClient owner;
    final ModifyGenderListener listener;
    final ResultResponse response;

    ModifyGenderCallback(ApiClient apiClient, ModifyGenderListener modifyGenderListener, ResultResponse resultResponse) {
        this.owner = apiClient;
        this.listener = modifyGenderListener;
        this.response = resultResponse;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // statusCode and errorResponse are ignored; every failure reaches the listener as -202.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        response.parse(jsonObject);
        // The branch is chosen by the parsed body status, not the HTTP code. For example, 200 goes
        // to onSuccess, 601 to onRefresh, and an unlisted value such as 500 to onFailure.
        switch (response.getStatus()) {
            case 200:
                listener.onSuccess(response);
                return;
            case 601:
                listener.onRefresh(response);
                return;
            // The account is cleared first so the onCache handler already observes a
            // logged-out state.
            case 602:
                AppPreferences.getInstance(owner.context).clearAccount();
                listener.onCache(response);
                return;
            default:
                listener.onFailure(response);
                return;
        }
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
