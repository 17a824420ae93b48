package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * 添加设备token.
 */
public class AddDeviceTokenRequest extends ApiRequest {

    /**
     * The device token to register for this device.
     */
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

    public final ad buildParams() {
        ad params = new ad();
        params.a("token", token);
        return params;
    }

}
