/*
 * Registers an account through Passport/User/reg with phone number, verification code and
 * password.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.util.PasswordEncoder;

public class RegisterRequest extends ApiRequest {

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
        return "reg";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        // Unlike the other password requests, the password first passes through
        // PasswordEncoder.encryptWithTimestamp, so the plain value is not placed in the
        // parameters.
        params.put("pwd", PasswordEncoder.encryptWithTimestamp(pwd));
        return params;
    }

}
