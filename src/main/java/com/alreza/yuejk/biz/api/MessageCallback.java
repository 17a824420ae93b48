package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.MessageListener;
import com.alreza.yuejk.biz.response.ChangePasswordResponse;
import org.json.JSONObject;

final class MessageCallback extends com.a.a.a.o {
    final ApiClient owner;
    final MessageListener listener;

    final ChangePasswordResponse response;

    MessageCallback(ApiClient owner, MessageListener listener, ChangePasswordResponse response) {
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
                AppPreferences.getInstance(owner.context).saveCurrentAccount(response.account);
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
