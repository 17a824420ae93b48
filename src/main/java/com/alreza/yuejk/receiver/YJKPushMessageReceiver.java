/*
 * Handles push-service callbacks. After a successful bind it registers the channel id with the
 * backend. Each incoming message payload is parsed as JSON into a PushMessage and posted as a
 * status-bar notification. The message type picks what a tap opens: either an in-app link on the
 * zheyuejk scheme or the web view activity with a URL. The tag, unbind and service-displayed
 * notification callbacks are left empty.
 */
package com.alreza.yuejk.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.WebViewActivity;
import com.alreza.yuejk.biz.api.CrowdApi;
import com.alreza.yuejk.biz.dataobject.PushMessage;
import com.alreza.yuejk.biz.request.AddDeviceTokenRequest;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YJKPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context,
                       int errorCode,
                       String appId,
                       String userId,
                       String channelId,
                       String requestId) {
        // The channel id logged here is the value sent below as the device token.
        ErrorLogger.debug("Push channelId: " + channelId);

        // Registration runs only when binding reported error code 0 and the preferences do not yet
        // mark push as bound. The flag is only read in this class, never set, and a failed bind
        // sends nothing.
        if (errorCode == 0 && !AppPreferences.getInstance(context).isPushBinded()) {
            AddDeviceTokenRequest request = new AddDeviceTokenRequest();
            request.token = channelId;
            // The result goes to a BindCallbackAdapter whose callbacks are all empty, so this
            // class neither stores nor retries the outcome.
            CrowdApi.getInstance(context).addDeviceToken(
                    new BindCallbackAdapter(this),
                    request);
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {

    }

    @Override
    public void onSetTags(Context context,
                          int errorCode,
                          List<String> successTags,
                          List<String> failTags,
                          String requestId) {
    }

    @Override
    public void onDelTags(Context context,
                          int errorCode,
                          List<String> successTags,
                          List<String> failTags,
                          String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }

    @Override
    public void onMessage(Context context, String message, String extras) {
        // TextUtils.isEmpty is true for both null and an empty string, so such messages are
        // dropped without logging.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject obj = new JSONObject(message);
                // When fromJson returns null, no notification is posted. Text that fails to parse
                // as JSON throws JSONException and is only logged below.
                PushMessage pm = PushMessage.fromJson(obj);

                if (pm != null) {
                    // The title is always the app name and the body is the pushed text;
                    // auto-cancel removes the notification once it is tapped.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.yjk_ic_launcher)
                            .setContentTitle(context.getResources().getString(R.string.yjk_app_name))
                            .setContentText(pm.message)
                            .setAutoCancel(true);

                    Intent intent;

                    // Every case assigns intent, so it is always set before the PendingIntent is
                    // built; any type not listed reaches default.
                    switch (pm.type) {
                        // Type 1 has no break, so it falls into default, which builds the same
                        // /main link; type 1 and any unknown type both open /main.
                        case 1:
                            // Each link carries the current millisecond time as the t parameter,
                            // so links built in different milliseconds never compare equal.
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/main")
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                        default:
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/main")
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;

                        // Here data is a URL string handed to WebViewActivity as EXTRA_URL, with
                        // EXTRA_FROM naming the push as the source.
                        case 2:     // URL
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("EXTRA_URL", pm.data);
                            intent.putExtra("EXTRA_FROM", "PUSH_MESSAGE");
                            break;

                        case 3:     // 记录
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/record")
                                            .appendQueryParameter("recid", pm.data)
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;

                        case 4:     // 文章
                            // The data goes into artid, built the same way as recid for records.
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/article")
                                            .appendQueryParameter("artid", pm.data)
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;

                        case 5:     // 用户主页
                            // The /user, /camera and /reg links ignore data and carry only the t
                            // parameter.
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/user")
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;

                        case 6:     // 启动相机
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/camera")
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;

                        case 7:
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/reg")
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;

                        case 8:     // 完善用户资料
                            // The data is passed as items unchanged; appendQueryParameter
                            // percent-encodes it, so characters such as commas or spaces survive
                            // in the URI.
                            intent = new Intent(Intent.ACTION_VIEW).setData(
                                    new Uri.Builder()
                                            .scheme("zheyuejk")
                                            .authority("app.deeplink.example")
                                            .path("/set_user_profile")
                                            .appendQueryParameter("items", pm.data)
                                            .appendQueryParameter(
                                                    "t",
                                                    String.valueOf(System.currentTimeMillis()))
                                            .build());
                            break;
                    }

                    // A request code taken from the clock keeps each message's PendingIntent
                    // separate. For the URL type, whose intents differ only in extras, a shared
                    // code would let FLAG_UPDATE_CURRENT overwrite an earlier notification's URL.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder.setContentIntent(pendingIntent);

                    NotificationManager manager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    Notification n = builder.getNotification();

                    // The id is the millisecond clock cast to int, which keeps its low 32 bits and
                    // may be negative. A message arriving in a later millisecond gets a new id and
                    // stacks rather than replacing the previous notification.
                    manager.notify((int) System.currentTimeMillis(), n);
                }
            } catch (JSONException e) {
                // Only JSON parse errors are caught here; they are logged and the message is
                // dropped.
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Notifications displayed by the push service itself are ignored on arrival and on click; only
     * onMessage posts notifications.
     */
    @Override
    public void onNotificationArrived(Context context,
                                      String title,
                                      String description,
                                      String notification_custom_content) {
    }

    @Override
    public void onNotificationClicked(Context context,
                                      String title,
                                      String description,
                                      String notification_custom_content) {
    }
}
