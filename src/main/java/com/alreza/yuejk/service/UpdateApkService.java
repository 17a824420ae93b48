/*
 * A started service that downloads an update APK whose name, version and URL come from the start
 * intent's extras. It posts a notification under id 0 and shares it, along with the manager and
 * PendingIntent, with DownloadProgressListener through package-private fields. The listener is
 * attached before those fields are set, but the download starts only after them. The service
 * refuses binding and is started as not sticky.
 */
package com.alreza.yuejk.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alreza.yuejk.util.ApkDownloader;

public class UpdateApkService extends Service {
    NotificationManager notificationManager;
    Notification notification;
    PendingIntent pendingIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all setup and downloading.
        if (intent != null) {
            String name = intent.getStringExtra("APK_NAME");
            String version = intent.getStringExtra("APK_VERSION");
            String url = intent.getStringExtra("DOWNLOAD_URL");
            ApkDownloader downloader = new ApkDownloader(url, name, version);
            downloader.setListener(new DownloadProgressListener(this, downloader));

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The content intent wraps an empty Intent until the listener replaces it on success.
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
            notification.icon = android.R.drawable.stat_sys_download;
            notification.tickerText = "开始下载";
            notification.setLatestEventInfo(this, name, "0%", pendingIntent);
            notificationManager.notify(0, notification);

            downloader.start();
        }

        return Service.START_NOT_STICKY;
    }
}
