/*
 * Restores the host activity's window alpha to 1.0 when the popup closes, undoing the 0.25 dimming
 * DislikePopup applies; the context must be an Activity.
 */
package com.alreza.yuejk.article;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.alreza.yuejk.util.NetworkUtils;

final class DislikePopupDismissListener implements PopupWindow.OnDismissListener {

    final DislikePopup popup;
    final ArticleListAdapter adapter;
    final Context context;

    DislikePopupDismissListener(DislikePopup dislikePopup, ArticleListAdapter articleListAdapter, Context context) {
        popup = dislikePopup;
        adapter = articleListAdapter;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        NetworkUtils.setWindowAlpha((Activity) context, 1.0F);
        popup.dismiss();
    }
}
