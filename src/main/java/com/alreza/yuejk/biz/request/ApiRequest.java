/*
 * Base for the endpoint requests: subclasses name a module, resource and action, and buildUrl
 * turns them into a versioned path with a signed query string.
 */
package com.alreza.yuejk.biz.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.util.HashUtil;
import com.alreza.yuejk.util.NetworkUtils;

public abstract class ApiRequest {

    public final String buildUrl(Context context) {
        RequestParams params = new RequestParams();
        params.put("appid", "3");
        String deviceId = AppPreferences.getInstance(context).getDeviceId();
        // deviceid is added only when one is stored.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceid", deviceId);
        }
        params.put("channel", NetworkUtils.getChannel(context));
        // 签名: 密钥 + 版本 + appid + 接口路径
        String data = TextUtils.join("", new String[]{"YOUR_APP_SECRET", NetworkUtils.getVersion(context), "3", getModule(), getResource(), getAction()});
        // The hash is the MD5 hex of the key string, app version, "3", module, resource and action
        // joined with no separator, so changing any segment or the version changes it.
        String hash = HashUtil.md5Hex(data.getBytes());
        params.put("hash", hash);

        // The same version and segments form the path, e.g.
        // "/<version>/Center/Address/addAddr?appid=3&..." for AddAddrRequest.
        return "/" + NetworkUtils.getVersion(context) + "/" + getModule() + "/" + getResource() + "/" + getAction() + "?"
                + params.toString();
    }

    protected abstract String getModule();

    protected abstract String getResource();

    protected abstract String getAction();

}
