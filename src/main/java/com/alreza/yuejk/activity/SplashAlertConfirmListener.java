/*
 * Positive-button handler for the alert shown when the splash init request fails; it makes
 * SplashActivity send its quit broadcast.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;

final class SplashAlertConfirmListener implements DialogInterface.OnClickListener {
    final SplashUpdateCallback owner;

    SplashAlertConfirmListener(SplashUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.sendQuitBroadcast();
    }
}
