package com.alreza.yuejk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alreza.yuejk.biz.callback.LoginListener;
import com.alreza.yuejk.biz.callback.RegisterListener;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.LoginRequest;
import com.alreza.yuejk.biz.request.RegisterRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;
import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.biz.response.ApiResponse;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: waiting for the backend stand-in and for answers that reach the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is set before waitForServer, so any time spent waiting for the server also
        // counts toward these 20 s.
        long end = System.currentTimeMillis() + 20000;
        // Every wait first makes sure the server listens, so whichever test runs first also covers
        // a slow server start.
        waitForServer();
        while (true) {
            // Answers posted to the main looper run only when it is idled. idle runs only what is
            // already due; use wait() to move the app's clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so it always gets one check after the
            // last idle.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            try {
                // The sleep gives the background network threads real time to deliver their
                // answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The build starts the stand-in beside the tests; the first test may come before it listens. */
    public static void waitForServer() {
        // This is 30 s, longer than await's 20 s. Each try opens a new connection, and
        // try-with-resources closes it at once.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("backend stand-in not listening on 127.0.0.1:80", e);
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw new AssertionError(ie);
                }
            }
        }
    }

    /** Each test is a fresh install: the app's singletons would otherwise keep an earlier test's state. */
    public static void freshInstall() throws Exception {
        // Every class that keeps a static "instance" must be listed here, or it carries state from
        // one test into the next. A renamed class or field fails the setup.
        for (String name : new String[]{"AppPreferences", "biz.api.CrowdApi", "biz.api.ApiClient", "biz.api.ArticleApi",
                "biz.api.ItemApi", "biz.api.ProjectApi", "biz.api.ChannelApi", "biz.api.AddressApi", "biz.api.SearchService"}) {
            Field instance = Class.forName("com.alreza.yuejk." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the target is null.
            instance.set(null, null);
        }
    }

    /** Signs the stand-in's demo account in through the app's own login call. */
    public static void signIn(Context context) {
        LoginRequest request = new LoginRequest();
        request.name = "demo";
        request.password = "secret";
        // The callbacks are empty on purpose; success is judged by the stored account below.
        ApiClient.getInstance(context).login(new LoginListener() {
            public void onStart() { }
            public void onSuccess(ApiResponse response) { }
            public void onFailure(ApiResponse response) { }
            public void onFinish() { }
        }, request);
        await(() -> AppPreferences.getInstance(context).isLoggedIn());
    }

    /** Stores an account whose session the stand-in no longer knows (its calls answer 602). */
    public static void endedSession(Context context) {
        Account account = new Account();
        account.userId = "1";
        account.userName = "demo";
        account.auth = "ended";
        AppPreferences.getInstance(context).saveCurrentAccount(account);
    }

    /** Lets ms of the app's time pass (its timers run); true, to be used inside a condition. */
    public static boolean wait(int ms) {
        // idleFor moves the looper clock forward by ms and runs the delayed tasks that fall due.
        // It returns true so it can lead an && inside an await condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    /** The next activity the given one starts, once the app's timers and answers have run. */
    public static Intent next(Activity activity) {
        // Each poll lets 500 ms of app time pass. peek leaves the intent in place, and get then
        // takes it, so the next call to next() sees the following start.
        await(() -> wait(500) && shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen that the given one opened, started as the app starts it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the intent the app built.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the closed screen's result back to the screen that opened it. */
    public static void returns(Activity to, Activity closed) {
        // A result only counts once the closed screen has called finish.
        assertTrue(closed.isFinishing());
        // Robolectric finds the request code by matching the closed screen's own intent against
        // the starts the receiving screen made.
        shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** The last SMS code the stand-in "sent" to the mobile, read from its console (the build keeps it in stand-in.log). */
    public static String smsCode(String mobile) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("stand-in.log")), StandardCharsets.UTF_8);
        // The scan runs from the end, so the newest code wins when one mobile got several.
        for (int i = lines.size() - 1; i >= 0; i--) {
            String line = lines.get(i);
            // The prefix ends in ": ", so "1380000000" never matches the line for "13800000000".
            if (line.startsWith("stand-in: SMS to " + mobile + ": ")) {
                // Only the digits after 验证码是 are kept. A line without them comes back whole.
                return line.replaceAll(".*验证码是 (\\d+).*", "$1");
            }
        }
        throw new AssertionError("no SMS code sent to " + mobile);
    }

    // ---- accounts of their own (profile and addresses) ----

    private static long mobiles = System.nanoTime() % 10000000;

    /** A mobile no account has yet (the stand-in lives as long as the whole run). */
    public static String newMobile() {
        // Always 11 digits. For example, 1234566 becomes 1234567, giving "13901234567", and
        // 9999999 wraps to "13900000000".
        return String.format("1390%07d", ++mobiles % 10000000);
    }

    /** Registers a new account through the app's own calls and leaves it signed in; returns its mobile. */
    public static String signInNewAccount(Context context) throws Exception {
        String mobile = newMobile();
        SendMobileCodeRequest send = new SendMobileCodeRequest();
        send.type = 2;
        send.mobile = mobile;
        // The flag is an array so the anonymous listener can set it.
        boolean[] sent = new boolean[1];
        ApiClient.getInstance(context).sendMobileCode(new SendMobileCodeListener() {
            public void onStart() { }
            public void onSuccess(ApiResponse response) { sent[0] = true; }
            public void onFailure(ApiResponse response) { }
            public void onFinish() { }
        }, send);
        // The code must be sent, and so logged, before smsCode reads the log.
        await(() -> sent[0]);
        RegisterRequest register = new RegisterRequest();
        register.mobile = mobile;
        register.code = smsCode(mobile);
        register.pwd = "secret";
        ApiClient.getInstance(context).register(new RegisterListener() {
            public void onStart() { }
            public void onSuccess(ApiResponse response) { }
            public void onFailure(ApiResponse response) { }
            public void onFinish() { }
        }, register);
        // Registering also signs in, so the wait is on the stored login.
        await(() -> AppPreferences.getInstance(context).isLoggedIn());
        return mobile;
    }
}
