/*
 * Turns the outcome of an add-address HTTP request into calls on an AddAddrListener, always
 * passing the same AddAddressResponse object given at construction. A transport failure stamps
 * that object with -202 before reporting it. A received JSON body is parsed into the object, and
 * its parsed status decides which listener method runs. onStart and onFinish are forwarded
 * unchanged around that outcome.
 */
package com.alreza.yuejk.biz.api;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.AddAddrListener;
import com.alreza.yuejk.biz.response.AddAddressResponse;

/**
 * Adapts the JsonHttpResponseHandler callbacks to an AddAddrListener and fills in the shared
 * AddAddressResponse instance.
 */
final class AddAddrCallback extends JsonResponseHandler {
    final AddressApi owner;
    final AddAddrListener actions;
    final AddAddressResponse result;

    /**
     * owner supplies the Context needed when status 602 clears the stored account. result is
     * filled in place, so the listener always receives the caller's own instance.
     */
    AddAddrCallback(AddressApi owner, AddAddrListener actions, AddAddressResponse result) {
        this.owner = owner;
        this.actions = actions;
        this.result = result;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // -202 marks a request that failed before any response arrived
        result.setStatus(-202);
        actions.onFailure(result);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        result.parse(response);
        // Routing uses the status parsed from the body, not the HTTP statusCode. 200 goes to
        // onSuccess and 601 to onRefresh. 602 clears the account and then calls onCache. Any other
        // value goes to onFailure.
        switch (result.getStatus()) {
            case 200: {
                actions.onSuccess(result);
                break;
            }
            case 601: {
                actions.onRefresh(result);
                break;
            }
            case 602: {
                // clearAccount runs before onCache, so the listener's handler sees the preferences
                // already changed.
                AppPreferences.getInstance(owner.context).clearAccount();
                actions.onCache(result);
                break;
            }
            default:
                actions.onFailure(result);
                break;
        }
    }

    @Override
    public final void onStart() {
        actions.onStart();
    }

    @Override
    public final void onFinish() {
        actions.onFinish();
    }
}
