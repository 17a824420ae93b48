/*
 * Changes the user's name through Center/User/modifyUserName.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class ModifyUserNameRequest extends ApiRequest {

    public String name;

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
        return "modifyUserName";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // The name is sent as given, with no length or empty check here.
        params.put("name", name);
        return params;
    }

}
