package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Asks the server to send a verification code to a mobile number.
 */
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

    /**
     * The type value is sent as given; its meaning is defined by the server.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("type", type);
        params.a("mobile", mobile);
        return params;
    }

}
