package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Marks one saved address as the default.
 */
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

    /**
     * Only the address id is sent, under the key "addrid".
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("addrid", addrId);
        return params;
    }

}
