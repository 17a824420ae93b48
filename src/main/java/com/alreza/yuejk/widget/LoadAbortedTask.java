package com.alreza.yuejk.widget;

import android.view.View;

/**
 * Shows the timeout view after a load was stopped for taking too long.
 */
final class LoadAbortedTask implements Runnable {
    final SimpleWebView view;

    LoadAbortedTask(SimpleWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Either view may be unset; each is changed only when present.
        if (view.progressBar != null) {
            view.progressBar.setVisibility(View.GONE);
        }
        if (view.timeoutView != null) {
            view.timeoutView.setVisibility(View.VISIBLE);
        }
    }
}
