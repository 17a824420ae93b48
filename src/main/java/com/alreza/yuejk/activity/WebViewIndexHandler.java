package com.alreza.yuejk.activity;

import com.alreza.yuejk.widget.JsCall;
import com.alreza.yuejk.widget.JsHandler;

final class WebViewIndexHandler implements JsHandler {
    final WebViewActivity activity;

    WebViewIndexHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String handle(JsCall item) {
        int fragmentIndex = 1;
        if (item.getArgs().size() > 0) {
            fragmentIndex = Integer.parseInt((String) item.getArgs().get(0));
        }
        WebViewActivity.showLoginDialog(activity, fragmentIndex);
        return null;
    }
}
