package com.alreza.yuejk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.activity.SplashActivity;
import com.alreza.yuejk.activity.WebViewActivity;
import com.baidu.android.pushservice.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Push: the device token sent to the backend stand-in, and messages shown as notifications whose tap opens their target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void registrationSendsTheTokenOnce() throws Exception {
        // Counted against the log's count at the start, since the log file spans earlier runs.
        long sent = tokensSent();
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.await(() -> AppPreferences.getInstance(app).isPushBinded());
        assertEquals(sent + 1, tokensSent());

        SplashActivity next = Robolectric.setupActivity(SplashActivity.class);   // the next start binds again
        // Lets the second start go on, so a second registration would show in the count.
        TestSupport.next(next);
        // Still one: a bound device does not send the token again.
        assertEquals(sent + 1, tokensSent());
    }

    @Test
    public void failedRegistrationIsRetriedAtNextStart() throws Exception {
        // A saved device id makes this a later start, not the first.
        AppPreferences.getInstance(app).saveDeviceId("D0001");
        long sent = tokensSent();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore the network for the second start.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network, so registration cannot reach the backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.setupActivity(SplashActivity.class);
        // Runs the splash's pending work so the failed attempt is over before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.getInstance(app).isPushBinded());

        shadowOf(cm).setActiveNetworkInfo(network);
        Robolectric.setupActivity(SplashActivity.class);
        // The retry at the next start sends the token exactly once.
        TestSupport.await(() -> AppPreferences.getInstance(app).isPushBinded());
        assertEquals(sent + 1, tokensSent());
    }

    @Test
    public void messageBecomesNotificationWhoseTapOpensTheArticle() throws Exception {
        AppPreferences.getInstance(app).saveDeviceId("D0001");   // started before: splash goes on to Main
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The message's data value becomes the articleid in the opened URL.
        Notification n = push("{\"type\":4,\"msg\":\"春季养生指南\",\"data\":\"101\"}");
        // The notification's title is the app name and its text the message's msg field.
        assertEquals(app.getString(R.string.yjk_app_name), shadowOf(n).getContentTitle());
        assertEquals("春季养生指南", shadowOf(n).getContentText());

        main.newIntent(TestSupport.next(tap(n)));   // Main is singleTask: the link comes as a new intent
        assertArticleOpened(main.get());
    }

    @Test
    public void notificationTappedFromColdOpensItsTarget() throws Exception {
        AppPreferences.getInstance(app).saveDeviceId("D0001");
        Notification n = push("{\"type\":4,\"msg\":\"春季养生指南\",\"data\":\"101\"}");

        Intent toMain = TestSupport.next(tap(n));   // no main screen yet: splash starts a new one
        assertArticleOpened(Robolectric.buildActivity(MainActivity.class, toMain).setup().get());
        assertNull(((YJKApplication) app).getUri());   // acted on once, not again at a later new intent
    }

    /** The push service delivers a pass-through message; returns the notification the app shows for it. */
    private Notification push(String message) {
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Fails if any other notification is showing, so each test pushes once.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Taps the notification: its intent goes to the activity the system resolves it to, the splash screen. */
    private SplashActivity tap(Notification n) throws Exception {
        // Sending the pending intent only records the start on the application's shadow.
        n.contentIntent.send();
        Intent link = shadowOf(app).getNextStartedActivity();
        // The link resolves to the splash screen, which decides where to go.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(SplashActivity.class, link).setup().get();
    }

    private static void assertArticleOpened(MainActivity main) {
        // The article opens in WebViewActivity with its detail-page URL.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.articles.example/static/html/detail.html?articleid=101", web.getStringExtra("EXTRA_URL"));
    }

    /** How many device tokens the stand-in has taken (it logs each call with its status to stand-in.log). */
    private static long tokensSent() throws Exception {
        // Only answered calls count: the line must end with status 200.
        return Files.readAllLines(Paths.get(System.getProperty("stand-in.log")), StandardCharsets.UTF_8).stream()
                .filter(line -> line.startsWith("stand-in: POST Common/Init/addDeviceToken ") && line.endsWith("-> 200"))
                .count();
    }
}
