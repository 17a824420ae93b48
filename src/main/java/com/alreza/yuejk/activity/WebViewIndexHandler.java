package com.alreza.yuejk.activity;

import com.alreza.yuejk.widget.FavoriteItem;
import com.alreza.yuejk.widget.ItemActionHandler;

final class WebViewIndexHandler implements ItemActionHandler {
    final WebViewActivity activity;

    WebViewIndexHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String handle(FavoriteItem item) {
        int fragmentIndex = 1;
        if (item.getArgs().size() > 0) {
            fragmentIndex = Integer.parseInt((String) item.getArgs().get(0));
        }
        WebViewActivity.showLoginDialog(activity, fragmentIndex);
        return null;
    }
}
