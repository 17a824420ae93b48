package com.alreza.yuejk.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the view and runs the load timeout from the start of a page to its end.
 */
final class WebViewClientImpl extends WebViewClient {
    final SimpleWebView view;

    WebViewClientImpl(SimpleWebView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // False keeps every link loading in this view instead of another app.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Any pending timeout is replaced, so a redirect restarts the clock.
        view.timeoutHandler.removeMessages(WebViewHandler.MSG_TIMEOUT);
        view.timeoutHandler.sendEmptyMessageDelayed(WebViewHandler.MSG_TIMEOUT, view.timeoutMillis);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        view.timeoutHandler.removeMessages(WebViewHandler.MSG_TIMEOUT);
    }
}
