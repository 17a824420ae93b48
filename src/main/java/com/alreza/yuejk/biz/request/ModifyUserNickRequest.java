/*
 * Changes the user's nickname through Center/User/modifyUserNick.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class ModifyUserNickRequest extends ApiRequest {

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
        return "modifyUserNick";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // The key is "name", the same key ModifyUserNameRequest uses; only the action differs.
        params.put("name", name);
        return params;
    }

}
