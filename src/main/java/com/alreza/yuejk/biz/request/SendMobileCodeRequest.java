/*
 * Asks Passport/User/sendMobileCode to send a verification code to a phone number.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class SendMobileCodeRequest extends ApiRequest {

    public int type;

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
        return "sendMobileCode";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // The type is a plain number, sent with the phone number.
        params.put("type", type);
        params.put("mobile", mobile);
        return params;
    }

}
