package com.alreza.yuejk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start command's example, not a test (its name doesn't end in Test, so the test run leaves it
 * out): under Robolectric it does the device's part only. It launches the manifest's launcher
 * activity, runs the main looper (the app's own timers and the answers of the backend stand-in),
 * starts each activity the app asks for, and prints every screen it passes: the activity, its title
 * and the texts that are visible, with any dialog on top. It stops once MainActivity has settled.
 * On a fresh device the first start ends at the version guide, where a person would swipe; the
 * example then starts the app again, as a person does after the first run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The activity now in front; replaced at each launch.
     */
    private ActivityController<?> controller;
    /**
     * The activity of the latest launcher start; the relaunch happens only when the run stalls on
     * it.
     */
    private Activity first;
    /**
     * Last screen printed, so a screen is not printed twice in a row.
     */
    private String printed = "";

    @Test
    public void start() throws Exception {
        TestSupport.waitForServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launching " + launch.getComponent().getClassName());
        launch(launch);

        boolean relaunched = false;
        String last = "";
        long stableSince = System.currentTimeMillis();
        long stableSinceApp = SystemClock.uptimeMillis();
        // Gives up after 60 seconds of real time.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the app's clock 100 ms, which runs due timers, and sleeps briefly in
            // real time so answers can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                System.out.println("== " + name(controller.get()) + " starts " + next.getComponent().getClassName());
                launch(next);
                // A newly started screen is described on the next pass.
                continue;
            }
            String screen = describe(controller.get());
            if (!screen.equals(last)) {
                last = screen;
                stableSince = System.currentTimeMillis();
                stableSinceApp = SystemClock.uptimeMillis();
                continue;
            }
            // how long the screen has stayed the same, in real time (answers) and in the app's time (timers)
            long stable = Math.min(System.currentTimeMillis() - stableSince, (SystemClock.uptimeMillis() - stableSinceApp) / 5);
            // E.g. 300 ms real and 1000 ms app time give min(300, 200) = 200. A screen is printed
            // only after it has held 150 ms, so passing states are skipped.
            if (stable > 150 && !screen.equals(printed)) {
                System.out.println(screen);
                printed = screen;
            }
            boolean main = controller.get().getClass().getSimpleName().equals("MainActivity");
            // MainActivity counts as settled after 4 seconds unchanged; other screens count as
            // stuck after 6.
            if (main && stable > 4000) {
                System.out.println("== done: the app is on " + name(controller.get()));
                return;
            }
            if (!main && stable > 6000) {
                // A dialog, a second stall, or a stall on a screen other than the launch one needs
                // a person, so the run fails.
                if (dialogShown() || relaunched || controller.get() != first) {
                    break;
                }
                System.out.println("== the first start waits at the version guide for a person to swipe;"
                        + " starting the app again");
                relaunched = true;
                // Only once: relaunched blocks a second try.
                launch(launch);
            }
        }
        // Reached on timeout or on a stall that needs a person.
        throw new AssertionError("the app waits here for a person and did not reach MainActivity:\n" + last);
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // The old activity is paused and stopped as when another covers it; one that finished
        // itself is left alone.
        if (controller != null && !controller.get().isFinishing()) {
            controller.pause().stop();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(cls, intent).setup();
        // A launcher start, first or again, becomes the screen the stall check compares with.
        if (first == null || intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            first = controller.get();
        }
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /** The activity, its title, its visible texts, and those of a dialog on top of it. */
    private static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("-- screen: ").append(name(activity))
                .append(" | title: ").append(activity.getTitle())
                .append("\n   texts: ").append(texts(activity.getWindow().getDecorView()));
        if (dialogShown()) {
            sb.append("\n   dialog: ").append(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        return sb.toString();
    }

    private static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static String texts(View root) {
        Set<String> texts = new LinkedHashSet<>();
        collect(root, texts);
        // The set keeps first-seen order and drops repeated texts.
        return texts.isEmpty() ? "(none)" : String.join(" | ", texts);
    }

    private static void collect(View view, Set<String> texts) {
        // Hidden views and views with no part on screen are skipped with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Ids above 0x7f000000 are the app's own resources and have entry names; other textless
        // leaves fall back to their description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (!(view instanceof ViewGroup) && view.getId() > 0x7f000000) {
            // a view without text, such as an image, by its id or description
            texts.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        } else if (!(view instanceof ViewGroup) && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        if (view.getId() == android.R.id.tabcontent) {
            // Robolectric's TabHost keeps every tab's page shown; only the current one is on screen
            ViewParent host = view.getParent();
            // Climbs from tabcontent to its TabHost to learn the current tab.
            while (!(host instanceof TabHost)) {
                host = host.getParent();
            }
            collect(((ViewGroup) view).getChildAt(((TabHost) host).getCurrentTab()), texts);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
