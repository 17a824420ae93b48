package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Sets a password for the current user.
 */
public class SetPwdRequest extends ApiRequest {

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
        return "setPwd";
    }

    /**
     * The password is sent as given here, not passed through PasswordEncoder.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("pwd", pwd);
        return params;
    }

}
