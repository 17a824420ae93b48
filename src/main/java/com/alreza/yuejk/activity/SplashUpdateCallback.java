/*
 * Handles the app-init request made on the splash screen. Success cancels the pending hideTask,
 * then either shows an update prompt that cannot be cancelled or re-posts hideTask after 2000 ms.
 * A failure on a first launch, and any response routed to dispatch, show an alert whose button
 * quits the app. Each dialog it builds is stored in activity.dialog.
 */
package com.alreza.yuejk.activity;

import android.app.AlertDialog;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.InitListener;
import com.alreza.yuejk.biz.dataobject.UpdateInfo;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.InitResponse;

final class SplashUpdateCallback extends InitListener {
    final SplashActivity activity;

    SplashUpdateCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(ApiResponse r) {
        InitResponse response = (InitResponse) r;
        // Only a first launch stops on a failed init. A returning user sees no alert, and any
        // hideTask already posted still runs.
        if (!activity.launchedBefore) {
            activity.dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.yjk_alert_dialog_title_text)
                    .setMessage(response.getMessage())
                    .setPositiveButton(R.string.yjk_alert_dialog_btn_text_confirm, new SplashAlertConfirmListener(this))
                    .setCancelable(false)
                    .create();
            activity.dialog.show();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ApiResponse r) {
        InitResponse response = (InitResponse) r;
        UpdateInfo updateInfo = response.updateInfo;
        // Removed first so hideTask cannot fire while the update prompt is open, and so the else
        // branch never leaves two posts queued.
        activity.switcher.removeCallbacks(activity.hideTask);
        // A missing updateInfo counts as no update.
        if (updateInfo != null && updateInfo.shouldUpdate(activity)) {
            activity.dialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.yjk_update_dialog_title_text, updateInfo.version))
                    .setMessage(updateInfo.message)
                    .setPositiveButton(R.string.yjk_update_dialog_btn_text_confirm, new UpdateConfirmListener(this, updateInfo))
                    .setNegativeButton(R.string.yjk_update_dialog_btn_text_cancel, new UpdateCancelListener(this))
                    .setCancelable(false)
                    .create();
            activity.dialog.show();
        } else {
            activity.switcher.postDelayed(activity.hideTask, 2000L);
        }
    }

    @Override
    public void dispatch(InitResponse r) {
        activity.switcher.removeCallbacks(activity.hideTask);
        activity.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.yjk_alert_dialog_title_text)
                .setMessage(r.getMessage())
                .setPositiveButton(R.string.yjk_alert_dialog_btn_text_confirm, new SplashErrorConfirmListener(this))
                .setCancelable(false)
                .create();
        activity.dialog.show();
    }
}
