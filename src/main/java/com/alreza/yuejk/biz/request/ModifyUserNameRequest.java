package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Changes the user name through Center/User/modifyUserName.
 */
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

    /**
     * The new name is sent under "name".
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("name", name);
        return params;
    }

}
