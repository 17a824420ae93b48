/*
 * Loads an article in WebViewActivity under Robolectric and plays the page's side of the
 * JavaScript bridge, calling the object registered as YJKBridge through reflection. The call
 * helper passes a method name, a JSON array of arguments and a callback name, then idles the main
 * looper so that posted UI work runs. Each bridge method is checked by what it returns, the dialog
 * it shows, the activity it starts, or the javascript: URL it loads back into the page.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.biz.dataobject.Article;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** Reading an article: the page loads, and the page's script reaches the app through window.YJKBridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void articleLoadsAndPageCallsTheBridge() throws Exception {
        // The install is reset, then a device id and a sign-in are set, so getGlobalConfig has
        // values to return.
        TestSupport.freshInstall();
        AppPreferences.getInstance(app).saveDeviceId("D0001");
        TestSupport.signIn(app);
        String url = Article.buildUrl("102");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("EXTRA_URL", url)).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        // The page loads after setup returns, so the test waits for the last loaded URL to match.
        TestSupport.await(() -> url.equals(page.getLastLoadedUrl()));

        // the page asks for the common parameters it signs its own calls with
        JSONObject config = new JSONObject(call(page, "getGlobalConfig", "[]", ""));
        assertEquals("3", config.getString("appid"));
        assertEquals("D0001", config.getString("deviceid"));
        assertEquals(AppPreferences.getInstance(app).getCurrentAccount().auth, config.getString("auth"));

        // "sign in to comment": the dialog leads to the login screen, whose OK reloads the page
        call(page, "showLoginDialog", "[\"2\"]", "");
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.yjk_login_dialog_msg_webview_comment),
                ((TextView) login.findViewById(android.R.id.message)).getText().toString());
        // In this dialog it is the negative button that leads to the login screen.
        login.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // Delivering RESULT_OK from the login screen reloads the page exactly once.
        shadowOf(web).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(1, page.getReloadInvocations());

        // "remove from favorites?": confirming answers the page's callback with 1
        call(page, "showUnfavoriteItemDialog", "[]", "onUnfavorite");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback name given to the call comes back as a javascript: URL loaded into the
        // page, so the test waits for that URL.
        TestSupport.await(() -> "javascript:onUnfavorite(1);".equals(page.getLastLoadedUrl()));

        call(page, "showAccountGuide", "[]", "");
        assertEquals(AccountGuideActivity.class.getName(),
                shadowOf(web).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** What the page's script does: window.YJKBridge.call(name, argsJson, callbackName). */
    private static String call(ShadowWebView page, String name, String args, String callback) throws Exception {
        Object bridge = page.getJavascriptInterface("YJKBridge");
        // The bridge is looked up by method name and by three String parameters. setAccessible
        // lets the invoke succeed even when the bridge's class is not public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, name, args, callback);
        // Work posted by the bridge, such as showing dialogs, runs only once the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }
}
