package com.alreza.yuejk.activity;

import android.content.Intent;

import com.alreza.yuejk.widget.FavoriteItem;
import com.alreza.yuejk.widget.ItemActionHandler;

final class WebViewAccountGuideHandler implements ItemActionHandler {
    final WebViewActivity activity;

    WebViewAccountGuideHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String handle(FavoriteItem item) {
        Intent it = new Intent(activity, AccountGuideActivity.class);
        activity.startActivityForResult(it, 0);
        return null;
    }
}
