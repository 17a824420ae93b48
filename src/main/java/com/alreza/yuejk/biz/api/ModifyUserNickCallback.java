package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.ModifyUserNickListener;
import com.alreza.yuejk.biz.response.NicknameResponse;
import org.json.JSONObject;

/**
 * Callback for modifyUserNick that maps server status to listener hooks. 200 is success, 601
 * requires login, 602 is an expired session, and anything else is a failure.
 */
final class ModifyUserNickCallback extends o {
    final ApiClient owner;
    final ModifyUserNickListener listener;
    final NicknameResponse response;

    ModifyUserNickCallback(ApiClient apiClient, ModifyUserNickListener modifyUserNickListener, NicknameResponse nicknameResponse) {
        this.owner = apiClient;
        this.listener = modifyUserNickListener;
        this.response = nicknameResponse;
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
            // The stored account is cleared before the listener is told, so onSessionExpired
            // already sees a logged-out state.
            case 602:
                // Reads context from the owning ApiClient, which is the singleton's Context.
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
