/*
 * Covers start-up and the main screen by building SplashActivity and MainActivity under
 * Robolectric and reading what they start, show or store. The splash's path depends on state set
 * before it is built. With no device id it shows guide pages that end in SetUserProfileActivity.
 * With a saved id it goes to MainActivity. The installed version, set through installedVersion, or
 * a missing network decides which dialog appears first. Dialog buttons are pressed through click,
 * which also drains the main looper so posted work runs before the asserts. Deep links go through
 * openLink, which hands the splash's next intent to an already running MainActivity as a new
 * intent.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TabHost;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.YJKApplication;
import com.alreza.yuejk.service.UpdateApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start-up (splash, notice, update, guide), the main screen's tabs, back-to-quit and deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The Robolectric application, used for preferences, package info, services and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    // ---- app start ----

    @Test
    public void firstStartStoresDeviceIdAndGuideLeadsToProfile() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // A first start stores a device id once the server answers, so the test waits until the id
        // is present.
        TestSupport.await(() -> AppPreferences.getInstance(app).hasDeviceId());
        // TestSupport.wait is used as a term of the condition, so each poll lets half a second
        // pass before checking that the switcher shows child 1, the guide pager.
        TestSupport.await(() -> TestSupport.wait(500) && splash.switcher.getDisplayedChild() == 1);
        // One swipe moves the guide from page 0 to page 1.
        swipeLeft(splash);
        assertEquals(1, splash.pager.getCurrentItem());
        swipeLeft(splash);   // past the last page
        assertEquals(SetUserProfileActivity.class.getName(), TestSupport.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesToMain() {
        // A stored device id marks the start as a later one.
        AppPreferences.getInstance(app).saveDeviceId("D0001");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestSupport.await(() -> AppPreferences.getInstance(app).getAppScreen() != null);   // the server's answer, before the clock runs
        assertEquals(MainActivity.class.getName(), TestSupport.next(splash).getComponent().getClassName());
        // Three seconds pass so that any delayed splash timer fires. No second start may follow
        // the first.
        TestSupport.wait(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());   // navigation runs once
    }

    @Test
    public void serverNoticeQuits() {
        installedVersion("0.4", 0);   // older than the oldest version the server serves: status 1002
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog dialog = awaitDialog();
        assertEquals("您使用的版本已停止服务，请到应用市场下载最新版本。", message(dialog));
        // The positive button of the notice finishes the splash.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogCancelGoesOnConfirmStartsDownload() {
        installedVersion("0.9", 0);   // the server offers 1.0
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Cancelling the update lets start-up go on to the guide, as in the first-start test.
        click(awaitDialog(), DialogInterface.BUTTON_NEGATIVE);
        TestSupport.await(() -> TestSupport.wait(500) && splash.switcher.getDisplayedChild() == 1);

        // A second splash offers the update again. Confirming it starts UpdateApkService with the
        // download URL the server sent.
        Robolectric.setupActivity(SplashActivity.class);
        click(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateApkService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://api.service.example/download/yuejk-1.0.apk", service.getStringExtra("DOWNLOAD_URL"));
    }

    @Test
    public void firstStartWithoutNetworkTellsAndQuits() {
        // With no active network and no saved device id, the splash shows an alert instead of
        // going on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog dialog = awaitDialog();
        assertEquals("网络连接不可用，请检查网络设置", message(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    // ---- main screen ----

    @Test
    public void tabsSwitchWhenSignedIn() {
        // Signing in first lets every tab switch directly, without a dialog or guide.
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(0, tabs.getCurrentTab());
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        assertEquals(1, tabs.getCurrentTab());
        // The camera tab is disabled while it is the current tab.
        assertTrue(!main.findViewById(R.id.tab_bar_item_camera).isEnabled());
        main.findViewById(R.id.tab_bar_item_myself).performClick();
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void signedOutCameraAsksToSignInAndMyselfOpensAccountGuide() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        // When signed out, the camera tab shows a dialog. The positive button leads to
        // GetRegCodeActivity and the negative button to LoginActivity, each started for a result.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertStartedForResult(main, GetRegCodeActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertStartedForResult(main, LoginActivity.class);
        // The myself tab opens the account guide instead of switching, so the current tab stays 0.
        main.findViewById(R.id.tab_bar_item_myself).performClick();
        assertStartedForResult(main, AccountGuideActivity.class);
        assertEquals(0, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void signInResultSelectsRememberedTabAndBroadcastsLogin() {
        // A one-element array lets the anonymous receiver set a flag that the test can read.
        boolean[] login = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                login[0] = true;
            }
        }, new IntentFilter("com.alreza.yuejk.intent.action.LOGIN"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_myself).performClick();
        // The account guide started by the myself tab. Its intent identifies the request when the
        // result is delivered below.
        ShadowActivity.IntentForResult guide = shadowOf(main).getNextStartedActivityForResult();
        // Signing in before the result arrives is what lets RESULT_OK select the remembered tab 2.
        TestSupport.signIn(app);
        shadowOf(main).receiveResult(guide.intent, Activity.RESULT_OK, null);
        // LocalBroadcastManager delivers broadcasts through a main-thread handler, so the looper
        // is idled before the LOGIN flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(login[0]);
    }

    @Test
    public void backTwiceQuits() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        pressBack(main);
        // The first back press only shows this toast, with the app name added at the end.
        assertEquals("再按一次退出" + app.getString(R.string.yjk_app_name), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        pressBack(main);
        // The looper is drained before the check, so a finish run from posted work is seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    // ---- deep links ----

    @Test
    public void deepLinksReachMainThroughSplash() {
        AppPreferences.getInstance(app).saveDeviceId("D0001");   // started before: splash goes on to Main
        // MainActivity is kept as a controller so that newIntent can deliver each link to the same
        // instance.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // An article link leaves main on tab 0, opens the article in WebViewActivity, and clears
        // the Uri stored on the application.
        openLink("zheyuejk://app.deeplink.example/article?artid=101&t=1", main);
        assertEquals(0, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
        Intent web = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.articles.example/static/html/detail.html?articleid=101", web.getStringExtra("EXTRA_URL"));
        assertNull(((YJKApplication) app).getUri());

        // A login link starts LoginActivity for a result. After signing in, RESULT_OK switches
        // main to tab 2.
        openLink("zheyuejk://app.deeplink.example/login?t=2", main);
        ShadowActivity.IntentForResult login = assertStartedForResult(main.get(), LoginActivity.class);
        TestSupport.signIn(app);
        shadowOf(main.get()).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(2, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    // ---- helpers ----

    /** Taps a link: it opens SplashActivity, which hands it on; MainActivity (singleTask) gets it as a new intent. */
    private void openLink(String link, ActivityController<MainActivity> main) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // The splash stores the link on the application before handing it on.
        assertEquals(Uri.parse(link), ((YJKApplication) app).getUri());
        // The intent the splash starts next is delivered to the running MainActivity as a new
        // intent.
        main.newIntent(TestSupport.next(splash));
    }

    /**
     * Edits the package info Robolectric holds for this app, so the app reads this version and
     * version code about itself for the rest of the test.
     */
    private void installedVersion(String name, int code) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = name;
        info.versionCode = code;
    }

    private static AlertDialog awaitDialog() {
        // Polls until a dialog both exists and is showing, since the dialog appears only after an
        // asynchronous answer.
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        // Dialog button listeners run from a posted message, so the main looper is idled for the
        // click to take effect.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult assertStartedForResult(Activity activity, Class<?> cls) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        // Every sign-in and guide screen in these tests is started with request code 1001.
        assertEquals(1001, started.requestCode);
        return started;
    }

    private static void pressBack(Activity activity) {
        // A key down followed by a key up makes one back press. Android's default Activity
        // handling acts on the up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A finger drags the guide from right to left and lets go. */
    private static void swipeLeft(SplashActivity splash) {
        long t = SystemClock.uptimeMillis();
        float y = splash.pager.getHeight() / 2f;
        // The drag starts at 90% of the width, moves left in eight steps of 10% each 20 ms apart,
        // and lifts at 10% of the width after 200 ms: a drag of 80% of the pager.
        float x = splash.pager.getWidth() * 0.9f;
        splash.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            splash.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x - i * splash.pager.getWidth() * 0.1f, y, 0));
        }
        splash.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP,
                x - splash.pager.getWidth() * 0.8f, y, 0));
        // One second of looper time lets the page settle before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
