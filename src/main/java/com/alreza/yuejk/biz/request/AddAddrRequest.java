package com.alreza.yuejk.biz.request;

import android.text.TextUtils;

import com.a.a.a.ad;

/**
 * Adds a new address for the user.
 */
public class AddAddrRequest extends ApiRequest {

    public String name;

    public String mobile;

    public String postcode;

    public String cityId;

    public String areaId;

    public String addrs;

    public boolean isDefault;

    @Override
    protected final String getModule() {
        return "Center";
    }

    @Override
    protected final String getResource() {
        return "Address";
    }

    @Override
    protected final String getAction() {
        return "addAddr";
    }

    /**
     * Postcode is optional and omitted when empty; every other field is always sent.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("name", name);
        params.a("mobile", mobile);
        if (!TextUtils.isEmpty(postcode)) {
            params.a("postcode", postcode);
        }
        params.a("cityid", cityId);
        params.a("areaid", areaId);
        params.a("addrs", addrs);
        // The default flag is sent as "1" or "0", not as a boolean.
        params.a("default", isDefault ? "1" : "0");
        return params;
    }

}
