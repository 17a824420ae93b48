/*
 * Changes the user's gender through Center/User/modifyGender.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.biz.dataobject.Gender;

public class ModifyGenderRequest extends ApiRequest {

    public Gender gender;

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
        return "modifyGender";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        if (gender != null) {
            // The number sent is the enum position, so reordering the Gender constants changes
            // what the server gets; a null gender omits the key.
            params.put("gender", gender.ordinal());
        }
        return params;
    }

}
