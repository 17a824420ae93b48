package com.alreza.yuejk.widget;

import android.view.View;

/**
 * Shows the no-network view in place of a page that could not be loaded offline.
 */
final class NoNetworkTask implements Runnable {
    final SimpleWebView view;

    NoNetworkTask(SimpleWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Only shown here; the next page load through LoadUrlTask hides it.
        if (view.noNetworkView != null) {
            view.noNetworkView.setVisibility(View.VISIBLE);
        }
    }
}
