/*
 * Bridge handler that lets page JavaScript open AccountGuideActivity for a result with request
 * code 0. It returns null to the bridge.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;

import com.alreza.yuejk.widget.JsCall;
import com.alreza.yuejk.widget.JsHandler;

final class WebViewAccountGuideHandler implements JsHandler {
    final WebViewActivity activity;

    WebViewAccountGuideHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String handle(JsCall item) {
        Intent it = new Intent(activity, AccountGuideActivity.class);
        activity.startActivityForResult(it, 0);
        return null;
    }
}
