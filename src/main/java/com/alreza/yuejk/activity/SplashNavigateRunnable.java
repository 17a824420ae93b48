/*
 * Chooses the splash screen's next step. A returning user on an unchanged version goes straight to
 * MainActivity. Anyone else sees switcher child 1 with the status bar set to the blue background
 * colour.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;

final class SplashNavigateRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.launchedBefore && !SplashActivity.isNewVersion(activity)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.switcher.setDisplayedChild(1);
            StatusBarUtils.setStatusBarColor(activity, activity.getResources().getColor(R.color.yjk_blue_background_color));
        }
    }
}
