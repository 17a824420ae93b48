// Stand-in for the Baidu Push SDK's com.baidu.android.pushservice.PushManager, which is not served on
// Maven Central. There is no push cloud here: startWork binds at once, giving this installation a
// channel id of its own (kept in the app's preferences, so it is the same on every start), and hands
// it to the app's PushMessageReceiver as the SDK does, in a RECEIVE broadcast with method "bind".
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

public class PushManager {

    private static final String PREFS = "baidu_push_stand_in";

    /**
     * loginType is ignored in this stub; in the Baidu SDK it says what kind of key the third
     * argument is.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString("channel_id", null);
        if (channelId == null) {
            Random random = new Random();
            channelId = String.valueOf(1000000000000000000L + (random.nextLong() & 0xFFFFFFFFFFFFFFL));
            prefs.edit().putString("channel_id", channelId).putString("user_id",
                    String.valueOf(100000000 + random.nextInt(900000000))).commit();
        }
        if (PushSettings.debug) {
            Log.d("BaiduPush", "startWork apiKey=" + apiKey + " channelId=" + channelId);
        }

        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, prefs.getString("user_id", ""));
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }
}
