/*
 * Changes the password through Passport/User/modifyPwd, sending a verification code with the new
 * password.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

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

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("code", code);
        // The password goes out as given, with no PasswordEncoder step as in RegisterRequest.
        params.put("pwd", pwd);
        return params;
    }

}
