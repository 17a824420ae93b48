package com.alreza.yuejk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.WindowManager;

/**
 * Network state, the app's own version and channel as sent to the server, and small view helpers.
 */
public final class NetworkUtils {

    /**
     * True when the active network is connected; needs ACCESS_NETWORK_STATE.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isNetworkAvailable.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
            // Null lets the callers fall back to "" and 0 instead of failing.
            return null;
        }
    }

    /**
     * The installed versionName, e.g. "1.0"; it is the version segment of every API path and
     * part of the request hash.
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // This is the integer that UpdateInfo compares with. A value of 0 means the package could
        // not be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The distribution channel: the manifest's UMENG_CHANNEL meta-data, "" when missing.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Read with get rather than getString, so a channel the manifest stores as a number is
            // also returned, as text.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
        return "";
    }

    /**
     * For example "yuejk/1.0 (Android 15; Pixel)".
     */
    public static String getUserAgent(Context context) {
        return "yuejk/" + getVersion(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, and adding 0.5
        // gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Sets the alpha of the activity's whole window, e.g. 0.25 dims it behind a popup, 1.0 restores it.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed params must be set back, because editing the returned object alone does not
        // update the window.
        activity.getWindow().setAttributes(params);
    }
}
