package com.alreza.yuejk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alreza.yuejk.activity.SplashActivity;
import com.alreza.yuejk.service.UpdateApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The app update: the package downloaded from the backend stand-in, shown in a notification, handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's NotificationManager, taken once per test instance;
     * notification() and text() read the posted notification through it.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void freshInstall() throws Exception {
        // Clears the app's singletons so that a signed-in account or cached client from an earlier
        // test cannot change what this test sees.
        TestSupport.freshInstall();
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // With version name 0.9 and code 0, the splash screen's version check is expected to offer
        // the update dialog that the next lines wait for.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the dialog leads to a service start. The idle that follows runs whatever the
        // click posted to the main looper, so the start is recorded before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records a started service, so start() builds and runs the service from
        // that recorded intent.
        UpdateApkService service = start(shadowOf(app).getNextStartedService());

        // Waits for the completion text. While no notification is posted, text() returns null and
        // equals() is simply false, so the loop keeps idling instead of failing.
        TestSupport.await(() -> "下载完成,点击安装。".equals(text()));
        Intent installer = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals("yuejk-1.apk", apk.getName());
        // A ZIP archive starts with the bytes 'P','K', so a downloaded error page would fail here.
        // If the file is shorter than two bytes, Arrays.copyOf pads it with zeros and the
        // assertion fails instead of throwing.
        assertArrayEquals(new byte[]{'P', 'K'}, Arrays.copyOf(Files.readAllBytes(apk.toPath()), 2));   // the stand-in's package
        // filterEquals compares action, data, type, component and categories, but not extras. So
        // tapping the finished notification opens the same installer view.
        assertTrue(installer.filterEquals(shadowOf(notification().contentIntent).getSavedIntent()));   // a tap opens it again
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedDownloadIsToldInTheNotification() {
        // The extras are given by hand here, because this test skips the splash screen that would
        // otherwise supply them.
        Intent intent = new Intent(app, UpdateApkService.class).putExtra("APK_NAME", "yuejk").putExtra("APK_VERSION", "1")
                .putExtra("DOWNLOAD_URL", "http://api.service.example/download/yuejk-missing.zip");   // the stand-in has none: 404
        UpdateApkService service = start(intent);
        TestSupport.await(() -> "下载失败".equals(text()));
        // After a failed download no installer view may be started, yet the service still stops
        // itself.
        assertNull(shadowOf(service).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static UpdateApkService start(Intent intent) {
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1 on the test thread;
        // the download itself finishes later, hence the awaits.
        return Robolectric.buildService(UpdateApkService.class, intent).create().startCommand(0, 1).get();
    }

    private Notification notification() {
        // Returns the notification posted with id 0, or null while none is.
        return notifications.getNotification(0);
    }

    private String text() {
        // getContentText is a CharSequence; String.valueOf turns it into a String so it compares
        // with equals against the expected texts.
        return notification() == null ? null : String.valueOf(shadowOf(notification()).getContentText());
    }
}
