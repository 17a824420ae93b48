/*
 * On the confirm button, calls the page's named callback with 1 by loading a javascript: URL in
 * the activity's web view.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alreza.yuejk.widget.JsCall;

final class UnfavoriteConfirmListener implements DialogInterface.OnClickListener {
    final UnfavoriteActionHandler handler;
    final JsCall item;

    UnfavoriteConfirmListener(UnfavoriteActionHandler handler, JsCall item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(item.getCallbackName())) {
            // For a callback named cb this loads javascript:cb(1); and nothing is loaded when the
            // name is null or empty.
            handler.activity.webView.loadUrl(String.format("javascript:%s(%s);", new Object[]{item.getCallbackName(), "1"}));
        }
    }
}
