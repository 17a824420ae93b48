/*
 * Completes ApiClient.modifyUserNick by filling the NicknameResponse created there and delivering
 * it to a ModifyUserNickListener. A transport failure gives -202. A parsed body goes to onSuccess,
 * onRefresh, onCache or onFailure by its status, and 602 also clears the stored account through
 * the owner's context. Start and finish events pass through unchanged.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.ModifyUserNickListener;
import com.alreza.yuejk.biz.response.NicknameResponse;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class ModifyUserNickCallback extends JsonResponseHandler {
    final ApiClient owner;
    final ModifyUserNickListener listener;
    final NicknameResponse response;

    ModifyUserNickCallback(ApiClient apiClient, ModifyUserNickListener modifyUserNickListener, NicknameResponse nicknameResponse) {
        this.owner = apiClient;
        this.listener = modifyUserNickListener;
        this.response = nicknameResponse;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Overwrites any status the response held, whatever HTTP code or error body arrived.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        response.parse(jsonObject);
        // Only 200, 601 and 602 have their own branches; every other parsed status, including ones
        // the server uses for errors, lands in onFailure.
        switch (response.getStatus()) {
            case 200:
                listener.onSuccess(response);
                return;
            case 601:
                listener.onRefresh(response);
                return;
            // The stored account is cleared before the listener is told, so onCache
            // already sees a logged-out state.
            case 602:
                AppPreferences.getInstance(owner.context).clearAccount();
                listener.onCache(response);
                return;
            default:
                listener.onFailure(response);
                return;
        }
    }

    @Override
    public final void onStart() {
        listener.onStart();
    }

    @Override
    public final void onFinish() {
        listener.onFinish();
    }
}
