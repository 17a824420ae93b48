/*
 * Confirm button of the update prompt. It closes the dialog and restarts the 2000 ms splash timer.
 * It then starts UpdateApkService with the app name, the offered version and its download URL as
 * extras, so the download runs in the service while the splash carries on.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alreza.yuejk.biz.dataobject.UpdateInfo;
import com.alreza.yuejk.service.UpdateApkService;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final SplashUpdateCallback owner;
    final UpdateInfo updateInfo;

    UpdateConfirmListener(SplashUpdateCallback owner, UpdateInfo updateInfo) {
        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.switcher.postDelayed(owner.activity.hideTask, 2000L);
        Context context = owner.activity;
        Intent intent = new Intent(context, UpdateApkService.class);
        intent.putExtra("APK_NAME", "yuejk");
        intent.putExtra("APK_VERSION", updateInfo.version);
        intent.putExtra("DOWNLOAD_URL", updateInfo.downloadUrl);
        context.startService(intent);
    }
}
