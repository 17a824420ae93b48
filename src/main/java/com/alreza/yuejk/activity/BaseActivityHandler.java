/*
 * Forwards every message that arrives on the given looper to BaseActivity.handleMessage, so the
 * activity handles it on that looper's thread.
 */
package com.alreza.yuejk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity baseActivity, Looper looper) {
        super(looper);
        activity = baseActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.handleMessage(message);
    }
}
