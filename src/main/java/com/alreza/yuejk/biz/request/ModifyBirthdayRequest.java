/*
 * Changes the user's birthday through Center/User/modifyBirthday.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class ModifyBirthdayRequest extends ApiRequest {

    public String birthday;

    @Override
    protected final String getModule() {
        return "Center";
    }

    @Override
    protected final String getResource() {
        return "User";
    }

    @Override
    protected final String getAction() {
        return "modifyBirthday";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // The birthday is sent exactly as the caller wrote it; this class does no date parsing or
        // formatting.
        params.put("birthday", birthday);
        return params;
    }

}
