package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Changes the bound mobile number, using a verification code.
 */
public class ModifyMobileRequest extends ApiRequest {

    public String code;

    public String mobile;

    @Override
    protected final String getModule() {
        return "Passport";
    }

    @Override
    protected final String getResource() {
        return "User";
    }

    @Override
    protected final String getAction() {
        return "modifyMobile";
    }

    /**
     * Both the code and the mobile are sent as given, with no check for empty values.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("code", code);
        params.a("mobile", mobile);
        return params;
    }

}
