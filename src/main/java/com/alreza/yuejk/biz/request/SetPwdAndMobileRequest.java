package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Sets a password and binds a mobile in one call, using a verification code.
 */
public class SetPwdAndMobileRequest extends ApiRequest {

    public String mobile;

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
        return "setPwdAndMobile";
    }

    /**
     * The password is sent as given here, not passed through PasswordEncoder.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("mobile", mobile);
        params.a("code", code);
        params.a("pwd", pwd);
        return params;
    }

}
