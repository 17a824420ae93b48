/*
 * Reports an APK download in the status bar by rewriting the Notification, PendingIntent and
 * NotificationManager that UpdateApkService creates. It always uses notification id 0, so each
 * update replaces the last one. Success swaps in an install intent, shows it and launches the
 * installer; both success and failure stop the service. The service must fill those fields before
 * the download starts, because every callback dereferences them.
 */
package com.alreza.yuejk.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.alreza.yuejk.util.ApkDownloader;
import com.alreza.yuejk.util.DownloadListener;

import java.io.File;

final class DownloadProgressListener implements DownloadListener {
    final UpdateApkService service;
    final ApkDownloader downloader;

    DownloadProgressListener(UpdateApkService service, ApkDownloader downloader) {
        this.service = service;
        this.downloader = downloader;
    }

    @Override
    public final void onProgress(int progress) {
        // For example, progress 37 shows "37%" under the target file name, and tapping still uses
        // the PendingIntent set at start.
        this.service.notification.setLatestEventInfo(
                this.service,
                "正在下载：" + this.downloader.getTargetFile().getName(),
                progress + "%",
                this.service.pendingIntent);

        this.service.notificationManager.notify(0, this.service.notification);
    }

    @Override
    public final void onSuccess(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type makes the view intent resolve to the package installer.
        // NEW_TASK is needed because the activity is started from a service context.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Replacing the shared pendingIntent makes the finished notification open the installer
        // when tapped.
        this.service.pendingIntent = PendingIntent.getActivity(this.service, 0, intent, 0);

        this.service.notification.icon = android.R.drawable.stat_sys_download_done;
        this.service.notification.defaults = Notification.DEFAULT_SOUND;
        this.service.notification.setLatestEventInfo(
                this.service,
                file.getName(),
                "下载完成,点击安装。",
                this.service.pendingIntent);

        this.service.notificationManager.notify(0, this.service.notification);
        // The installer is also opened at once, not only through the notification.
        this.service.startActivity(intent);

        this.service.stopSelf();
    }

    @Override
    public final void onFailure(File file) {
        // Failure keeps the earlier pendingIntent and the downloading icon, and sets no sound.
        this.service.notification.setLatestEventInfo(
                this.service,
                file.getName(),
                "下载失败",
                this.service.pendingIntent);

        this.service.notificationManager.notify(0, this.service.notification);
        this.service.stopSelf();
    }
}
