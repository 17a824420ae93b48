/*
 * Turns a download in the page into a view intent for the link.
 */
package com.alreza.yuejk.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link to whatever app on the device opens it.
 */
final class WebViewDownloadListener implements DownloadListener {
    final SimpleWebView view;

    WebViewDownloadListener(SimpleWebView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the view's context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
