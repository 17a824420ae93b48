/*
 * Lets page JavaScript open the login dialog through WebViewActivity.showLoginDialog. It returns
 * null to the bridge.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.widget.JsCall;
import com.alreza.yuejk.widget.JsHandler;

final class WebViewLoginDialogHandler implements JsHandler {
    final WebViewActivity activity;

    WebViewLoginDialogHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String handle(JsCall item) {
        // The dialog type defaults to 1. A first argument, parsed as a decimal string, overrides
        // it; for example, arguments ["2"] give type 2.
        int dialogType = 1;
        if (item.getArgs().size() > 0) {
            dialogType = Integer.parseInt((String) item.getArgs().get(0));
        }
        WebViewActivity.showLoginDialog(activity, dialogType);
        return null;
    }
}
