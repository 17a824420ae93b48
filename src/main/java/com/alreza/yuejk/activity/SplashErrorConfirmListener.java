/*
 * Positive-button handler for the alert raised by SplashUpdateCallback.dispatch; it makes
 * SplashActivity send its quit broadcast.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;

final class SplashErrorConfirmListener implements DialogInterface.OnClickListener {
    final SplashUpdateCallback owner;

    SplashErrorConfirmListener(SplashUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.sendQuitBroadcast();
    }
}
