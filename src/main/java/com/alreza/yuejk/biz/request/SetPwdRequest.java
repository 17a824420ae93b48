/*
 * Sets a password through Passport/User/setPwd, with the password as the only parameter.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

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

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // No verification code is sent; the password goes out as given.
        params.put("pwd", pwd);
        return params;
    }

}
