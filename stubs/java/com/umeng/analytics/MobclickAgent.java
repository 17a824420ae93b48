// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent, which is not served on Maven
// Central. No analytics server here: it keeps the screen and page sessions the app reports and writes
// each finished one, with its length, to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> started = new HashMap<String, Long>();

    public static void onResume(Context context) {
        start(context.getClass().getName());
    }

    public static void onPause(Context context) {
        end(context.getClass().getName());
    }

    public static void onPageStart(String page) {
        start(page);
    }

    public static void onPageEnd(String page) {
        end(page);
    }

    private static synchronized void start(String name) {
        started.put(name, System.currentTimeMillis());
    }

    private static synchronized void end(String name) {
        Long start = started.remove(name);
        if (start != null) {
            Log.d(TAG, name + " " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
