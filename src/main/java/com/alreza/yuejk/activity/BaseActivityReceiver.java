/*
 * Passes each broadcast intent it receives straight to BaseActivity.handleQuitIntent; which
 * broadcasts arrive depends on how the activity registers it.
 */
package com.alreza.yuejk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BaseActivityReceiver(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.handleQuitIntent(intent);
    }
}
