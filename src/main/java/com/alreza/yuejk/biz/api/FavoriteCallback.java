package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.FavoriteListener;
import com.alreza.yuejk.biz.response.UserInfoResponse;
import org.json.JSONObject;

final class FavoriteCallback extends com.a.a.a.o {
    final ApiClient owner;
    final FavoriteListener listener;

    final UserInfoResponse response;

    FavoriteCallback(ApiClient owner, FavoriteListener listener, UserInfoResponse response) {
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
                AppPreferences.getInstance(owner.context).saveUserInfo(response.user);
                listener.onSuccess(response);
                break;
            case 601:
                listener.onAuthRequired(response);
                break;
            case 602:
                AppPreferences.getInstance(owner.context).clearAccount();
                listener.onLoggedOut(response);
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
