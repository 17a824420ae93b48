package com.alreza.yuejk.biz.api;

import org.json.JSONObject;

import com.a.a.a.o;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.CallbackBaseAm;
import com.alreza.yuejk.biz.response.DeleteResponse;

/**
 * Adapts the o callbacks to a CallbackBaseAm and fills in the shared DeleteResponse instance.
 */
final class HealthRecordResponseHandler extends o {
    final ApiClient2 owner;
    final CallbackBaseAm actions;
    final DeleteResponse result;

    HealthRecordResponseHandler(ApiClient2 owner, CallbackBaseAm actions, DeleteResponse result) {
        this.owner = owner;
        this.actions = actions;
        this.result = result;
    }

    @Override
    public final void a(Throwable error) {
        // -202 marks a request that failed before any response arrived
        result.setStatus(-202);
        actions.onSuccess(result);
    }

    @Override
    public final void a(JSONObject response) {
        // The status is read only after parse, so the switch sees the value from this response.
        result.parse(response);
        switch (result.getStatus()) {
            case 200: {
                actions.onFailure(result);
                break;
            }
            case 601: {
                actions.onRefresh(result);
                break;
            }
            // The stored account is cleared before onCache runs, so the callback already sees the
            // signed-out state.
            case 602: {
                AppPreferences.getInstance(owner.context).clearAccount();
                actions.onCache(result);
                break;
            }
            default:
                actions.onSuccess(result);
                break;
        }
    }

    @Override
    public final void d() {
        actions.onStart();
    }

    @Override
    public final void e() {
        actions.onFinish();
    }
}
