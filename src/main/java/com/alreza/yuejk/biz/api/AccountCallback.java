package com.alreza.yuejk.biz.api;

import com.a.a.a.o;
import com.alreza.yuejk.biz.callback.ArticleChannelsListener;
import com.alreza.yuejk.biz.response.ArticleChannelListResponse;

import org.json.JSONObject;

/**
 * 文章频道列表回调
 * 
 * @see AccountApi#fetchAccountDetails
 */
final class AccountCallback extends o {
    
    final AccountApi api;
    final ArticleChannelsListener listener;
    final ArticleChannelListResponse response;

    AccountCallback(AccountApi api, ArticleChannelsListener listener, ArticleChannelListResponse response) {
        this.api = api;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void a(Throwable error) {
        // A transport error is reported as status -202, with nothing parsed.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void a(JSONObject content) {
        // Parse must run before getStatus, because it sets the status from the body.
        response.parse(content);
        switch (response.getStatus()) {
        case 200:
            listener.onSuccess(response);
            break;
        // Any status other than 200 is treated as failure.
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
