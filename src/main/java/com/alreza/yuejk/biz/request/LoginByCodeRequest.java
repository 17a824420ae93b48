package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Logs in with a mobile number and a verification code.
 */
public class LoginByCodeRequest extends ApiRequest {

    public String mobile;

    public String code;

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
        return "loginByCode";
    }

    /**
     * Both the mobile and the code are sent as given, with no check for empty values.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("mobile", mobile);
        params.a("code", code);
        return params;
    }

}
