/*
 * Answers a JavaScript request for common request parameters with a JSON string. It always
 * includes a fixed appid and key, plus the channel and user agent from NetworkUtils. deviceid and
 * auth are added only when their stored values are non-empty.
 */
package com.alreza.yuejk.activity;

import android.text.TextUtils;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.widget.JsCall;
import com.alreza.yuejk.widget.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewCommonParamsHandler implements JsHandler {
    final WebViewActivity activity;

    WebViewCommonParamsHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String handle(JsCall item) {
        JSONObject result = new JSONObject();
        // A JSONException is logged, and the fields added before it are still returned. Example:
        // if putting the channel failed, the result would hold appid, key and possibly deviceid.
        try {
            result.put("appid", "3");
            result.put("key", "YOUR_APP_KEY");
            String deviceId = AppPreferences.getInstance(activity).getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                result.put("deviceid", deviceId);
            }
            result.put("channel", NetworkUtils.getChannel(activity));
            Account account = AppPreferences.getInstance(activity).getCurrentAccount();
            // auth is included only when a current account exists and its token is non-empty.
            if (account != null && !TextUtils.isEmpty(account.auth)) {
                result.put("auth", account.auth);
            }
            result.put("user-agent", NetworkUtils.getUserAgent(activity));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return result.toString();
    }
}
