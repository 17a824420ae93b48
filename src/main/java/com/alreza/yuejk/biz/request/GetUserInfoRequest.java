package com.alreza.yuejk.biz.request;

/**
 * Fetches the current user's info; the request sends no parameters.
 */
public class GetUserInfoRequest extends ApiRequest {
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
        return "getUserInfo";
    }
}
