/*
 * Edits a saved address through Center/Address/updateAddr, sending the same fields as
 * AddAddrRequest plus the address id.
 */
package com.alreza.yuejk.biz.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

public class UpdateAddrRequest extends ApiRequest {

    public String addrId;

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
        return "updateAddr";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("addrid", addrId);
        params.put("name", name);
        params.put("mobile", mobile);
        // Postcode is optional: a null or empty value leaves the key out.
        if (!TextUtils.isEmpty(postcode)) {
            params.put("postcode", postcode);
        }
        params.put("cityid", cityId);
        params.put("areaid", areaId);
        params.put("addrs", addrs);
        // The flag is sent as text, "1" for true and "0" for false.
        params.put("default", isDefault ? "1" : "0");
        return params;
    }

}
