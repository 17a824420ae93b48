package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.PasswordListener;
import com.alreza.yuejk.biz.response.ResultOnlyResponse;
import org.json.JSONObject;

final class PasswordCallback extends com.a.a.a.o {
    final ApiClient owner;
    final PasswordListener listener;

    final ResultOnlyResponse response;

    PasswordCallback(ApiClient owner, PasswordListener listener, ResultOnlyResponse response) {
        this.owner = owner;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void a(Throwable t) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public void a(JSONObject resp) {
        response.parse(resp);
        switch (response.getStatus()) {
            case 200:
                AppPreferences.getInstance(owner.context).clearAccount();
                listener.onSuccess(response);
                break;
            default:
                listener.onFailure(response);
                break;
        }
    }

    @Override
    public void d() {
        listener.onStart();
    }

    @Override
    public void e() {
        listener.onFinish();
    }

}
