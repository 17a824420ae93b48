// Stand-in for the Baidu Push SDK's com.baidu.android.pushservice.PushSettings, which is not served on
// Maven Central: the debug switch, which makes PushManager log what it does.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

    static boolean debug;

    public static void enableDebugMode(Context context, boolean debugEnabled) {
        debug = debugEnabled;
    }
}
