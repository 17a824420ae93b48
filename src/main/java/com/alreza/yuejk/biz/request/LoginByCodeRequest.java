/*
 * Signs in by phone number and verification code through Passport/User/loginByCode.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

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

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Both values are sent as given; nothing here checks the phone format or the code length.
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }

}
