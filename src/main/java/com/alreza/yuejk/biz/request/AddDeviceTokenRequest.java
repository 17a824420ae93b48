/*
 * Sends a device token to Common/Init/addDeviceToken, with the token as the only parameter and the
 * path and signature from ApiRequest.buildUrl.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

/**
 * 添加设备token.
 */
public class AddDeviceTokenRequest extends ApiRequest {

    public String token;

    @Override
    protected final String getModule() {
        return "Common";
    }

    @Override
    protected final String getResource() {
        return "Init";
    }

    @Override
    protected final String getAction() {
        return "addDeviceToken";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // The token is passed through without any check or encoding.
        params.put("token", token);
        return params;
    }

}
