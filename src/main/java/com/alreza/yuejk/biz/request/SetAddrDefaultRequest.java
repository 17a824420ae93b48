/*
 * Marks one saved address as the default through Center/Address/setAddrDefault.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class SetAddrDefaultRequest extends ApiRequest {

    public String addrId;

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
        return "setAddrDefault";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Only the address id is sent.
        params.put("addrid", addrId);
        return params;
    }

}
