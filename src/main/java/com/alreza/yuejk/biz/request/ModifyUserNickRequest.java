package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Changes the nickname; the value is sent under "name", as for the user name.
 */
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

    /**
     * The new nickname is sent under the key "name".
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("name", name);
        return params;
    }

}
