/*
 * Request for Center/Address action getAllRegions; it defines no parameters of its own, only the
 * three endpoint names.
 */
package com.alreza.yuejk.biz.request;

public class GetAllRegionsRequest extends ApiRequest {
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
        return "getAllRegions";
    }
}
