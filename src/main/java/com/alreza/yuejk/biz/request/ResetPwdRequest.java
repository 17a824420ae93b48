/*
 * Resets the password through Passport/User/resetPwd, carrying a numeric type together with the
 * old and new passwords.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class ResetPwdRequest extends ApiRequest {

    public int type;

    public String oldPwd;

    public String newPwd;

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
        return "resetPwd";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Type is sent as its decimal number; both passwords are sent as given.
        params.put("type", type);
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        return params;
    }

}
