package com.alreza.yuejk.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends a page load that has run past the view's timeout: WebViewClientImpl sends message 1 delayed
 * by timeoutMillis when a page starts and removes it when the page finishes.
 */
final class WebViewHandler extends Handler {
    static final int MSG_TIMEOUT = 1;
    final SimpleWebView view;

    WebViewHandler(SimpleWebView view) {
        // Bound to the main looper, so the abort runs on the view's thread wherever this handler
        // is made.
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TIMEOUT) {
            SimpleWebView.abortLoading(view);
        }
    }
}
