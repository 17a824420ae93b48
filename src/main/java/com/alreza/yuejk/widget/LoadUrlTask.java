package com.alreza.yuejk.widget;

import android.view.View;

/**
 * Loads a URL on the view's thread; a page load first hides the no-network and timeout views.
 */
final class LoadUrlTask implements Runnable {
    final SimpleWebView view;
    final String url;

    LoadUrlTask(SimpleWebView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        // Script URLs run inside the current page, so its error views stay as they are; only a
        // page load clears them.
        if (!url.startsWith("javascript:")) {
            if (view.noNetworkView != null) {
                view.noNetworkView.setVisibility(View.INVISIBLE);
            }
            if (view.timeoutView != null) {
                view.timeoutView.setVisibility(View.INVISIBLE);
            }
        }
        SimpleWebView.loadUrlDirectly(view, url);
    }
}
