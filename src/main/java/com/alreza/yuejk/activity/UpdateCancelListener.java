/*
 * Decline button of the update prompt: it closes the dialog and re-posts hideTask after 2000 ms,
 * resuming the splash timer that onSuccess cancelled.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final SplashUpdateCallback owner;

    UpdateCancelListener(SplashUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.switcher.postDelayed(owner.activity.hideTask, 2000L);
    }
}
