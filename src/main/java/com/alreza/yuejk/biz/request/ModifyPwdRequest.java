package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Changes the password, using a verification code.
 */
public class ModifyPwdRequest extends ApiRequest {

    public String code;

    public String pwd;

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
        return "modifyPwd";
    }

    /**
     * The password is sent as entered here; only RegisterRequest encodes it first.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("code", code);
        params.a("pwd", pwd);
        return params;
    }

}
