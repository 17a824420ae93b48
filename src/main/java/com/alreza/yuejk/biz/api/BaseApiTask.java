/*
 * Base for the API classes: it keeps a required context and builds a configured AsyncHttpClient
 * for each request. The client gets a user agent and, when the stored account has a non-empty auth
 * token, an AUTH header. Subclasses call createHttpClient right before sending, so the header
 * matches the account stored at that time.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.dataobject.Account;

/**
 * API任务基类
 *
 */
public abstract class BaseApiTask {
    
    /** 应用上下文 */
    protected Context context;
    
    protected BaseApiTask(Context context) {
        // Checked here so every subclass can use context for network checks, URLs and preferences.
        if (null == context) throw new IllegalArgumentException(Context.class.getSimpleName() + " can't be null");
        this.context = context;
    }

    /** 创建HTTP请求客户端 */
    protected final AsyncHttpClient createHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
        client.addHeader("User-Agent", NetworkUtils.getUserAgent(context));
        // Library logging follows the app's ErrorLogger switch.
        AsyncHttpClient.log.setLoggingEnabled(ErrorLogger.isEnabled());
        // 绑定用户验证信息
        Account account = AppPreferences.getInstance(context).getCurrentAccount();
        // No stored account, or an account whose auth is null or empty, means no AUTH header is
        // sent.
        if (account != null && !TextUtils.isEmpty(account.auth)) {
            client.addHeader("AUTH", account.auth);
        } else {
            client.removeHeader("AUTH");
        }
        return client;
    }
}
