/*
 * Changes the bound phone number through Passport/User/modifyMobile, sending the verification code
 * with the new number.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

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

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Code and number travel together in one call.
        params.put("code", code);
        params.put("mobile", mobile);
        return params;
    }

}
