/*
 * Completes AddressApi.getMyAddressList: it parses the server's reply into the AddressListResponse
 * created there and routes it to GetMyAddressListListener by status. Unlike the other callbacks
 * here, its owner is the AddressApi instance, which it uses only to reach the context for
 * AppPreferences.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.GetMyAddressListListener;
import com.alreza.yuejk.biz.response.AddressListResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class GetMyAddressListCallback extends JsonResponseHandler {
    /**
     * Read only in the 602 branch, for its context.
     */
    final AddressApi owner;
    final GetMyAddressListListener listener;

    final AddressListResponse response;

    GetMyAddressListCallback(AddressApi owner, GetMyAddressListListener listener, AddressListResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
        // Differs from the -201 that AddressApi sets locally when offline, so the two cases stay
        // distinct in the same response type.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
        response.parse(resp);
        // 200 onSuccess, 601 onRefresh, 602 clear then onCache; any other parsed status ends in
        // onFailure.
        switch (response.getStatus()) {
            case 200:
                listener.onSuccess(response);
                break;
            case 601:
                listener.onRefresh(response);
                break;
            case 602:
                AppPreferences.getInstance(owner.context).clearAccount();
                listener.onCache(response);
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
