/*
 * Sets password and phone number together through Passport/User/setPwdAndMobile, with the
 * verification code.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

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

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        // The password is sent as given, without the PasswordEncoder step RegisterRequest uses.
        params.put("pwd", pwd);
        return params;
    }

}
