package com.alreza.yuejk.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the view's progress bar, which is hidden once the page has loaded.
 */
final class WebChromeClientImpl extends WebChromeClient {
    final SimpleWebView view;

    WebChromeClientImpl(SimpleWebView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (view.progressBar != null) {
            view.progressBar.setProgress(progress);
            // Progress runs 0 to 100; the bar shows again when a new load reports under 100.
            view.progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
