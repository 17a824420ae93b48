package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.SaveChannelsListener;
import com.alreza.yuejk.biz.response.UpdateResponse;

import org.json.JSONObject;

/**
 * 任务请求回调处理
 * 
 * @see AccountApi#requestAddressOperation
 */
final class SessionCallback extends o {
    
    final AccountApi api;
    final SaveChannelsListener listener;
    final UpdateResponse response;

    SessionCallback(AccountApi api, SaveChannelsListener listener, UpdateResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void a(Throwable error) {
        // A transport error gives status -202. The session codes 601 and 602 are never reached on
        // this path.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void a(JSONObject content) {
        // After parse, the status chooses among four listener paths, not just two.
        response.parse(content);
        switch (response.getStatus()) {
        case 200:
            listener.onSuccess(response);
            break;
        case 601:
            // Status 601 goes to onRefresh instead of onFailure.
            listener.onRefresh(response);
            break;
        case 602:
            // 清除当前账户后再通知
            final AppPreferences app = AppPreferences.getInstance(api.context);
            // The stored account is cleared before onCache runs. The listener then sees no current
            // account, and later requests go without AUTH.
            app.clearAccount();
            listener.onCache(response);
            break;
        default:
            listener.onFailure(response);
            break;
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
