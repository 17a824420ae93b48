/*
 * Adapts JSON callbacks to a GetAllRegionsListener, filling a RegionListResponse that its
 * AddressApi owner supplies. A transport failure sets status -202. A received body is parsed, and
 * only status 200 leads to onSuccess; every other outcome goes to onFailure. onStart and onFinish
 * are forwarded in order.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.biz.callback.GetAllRegionsListener;
import com.alreza.yuejk.biz.response.RegionListResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * 请求返回处理器
 */
final class GetAllRegionsCallback extends JsonResponseHandler {

    final AddressApi owner;
    final GetAllRegionsListener listener;
    final RegionListResponse response;

    GetAllRegionsCallback(AddressApi owner, GetAllRegionsListener listener, RegionListResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // The error body is not parsed; only the -202 status is left.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject content) {
        response.parse(content);
        // Any status other than 200, including codes the server sends in a delivered body, is
        // treated as failure.
        switch (response.getStatus()) {
        case 200:
            listener.onSuccess(response);
            break;
        default:
            listener.onFailure(response);
            break;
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
