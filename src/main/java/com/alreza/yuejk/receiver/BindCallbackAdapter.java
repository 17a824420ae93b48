/*
 * Registration callback that the push receiver passes along when it sends its channel id; every
 * callback method is empty, so start, success, failure and finish all lead to no action here.
 */
package com.alreza.yuejk.receiver;

import com.alreza.yuejk.biz.callback.AddDeviceTokenListener;
import com.alreza.yuejk.biz.response.ApiResponse;

final class BindCallbackAdapter extends AddDeviceTokenListener {
    final YJKPushMessageReceiver receiver;

    BindCallbackAdapter(YJKPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse result) {
    }

    @Override
    public final void onFailure(ApiResponse result) {
    }

    @Override
    public final void onFinish() {
    }
}
