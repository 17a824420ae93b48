package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.ModifyGenderListener;
import com.alreza.yuejk.biz.response.ResultResponse;
import org.json.JSONObject;

/**
 * Same status mapping as the nickname callback: 200 is success, 601 requires login, 602 clears the
 * stored account and reports an expired session, and other codes fail.
 */
final class ModifyGenderCallback extends o {
    final ApiClient owner;
    final ModifyGenderListener listener;
    final ResultResponse response;

    ModifyGenderCallback(ApiClient apiClient, ModifyGenderListener modifyGenderListener, ResultResponse resultResponse) {
        this.owner = apiClient;
        this.listener = modifyGenderListener;
        this.response = resultResponse;
    }

    @Override
    public final void a(Throwable throwable) {
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void a(JSONObject jsonObject) {
        response.parse(jsonObject);
        switch (response.getStatus()) {
            case 200:
                listener.onSuccess(response);
                return;
            case 601:
                listener.onLoginRequired(response);
                return;
            // The account is cleared first so the onSessionExpired handler already observes a
            // logged-out state.
            case 602:
                AppPreferences.getInstance(owner.context).clearAccount();
                listener.onSessionExpired(response);
                return;
            default:
                listener.onFailure(response);
                return;
        }
    }

    @Override
    public final void d() {
        listener.onStart();
    }

    @Override
    public final void e() {
        listener.onFinish();
    }
}
