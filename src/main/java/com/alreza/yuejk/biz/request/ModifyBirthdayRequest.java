package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Changes the user's birthday through Center/User/modifyBirthday.
 */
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

    /**
     * The birthday string is passed as given, with no format check here.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("birthday", birthday);
        return params;
    }

}
