/*
 * Handles a call from web page script by showing a confirmation dialog; the cancel and confirm
 * buttons each get a listener holding this handler and the call, which reports the answer back to
 * the page.
 */
package com.alreza.yuejk.activity;

import android.app.AlertDialog;

import com.alreza.yuejk.R;
import com.alreza.yuejk.widget.JsCall;
import com.alreza.yuejk.widget.JsHandler;

final class UnfavoriteActionHandler implements JsHandler {
    final WebViewActivity activity;

    UnfavoriteActionHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String handle(JsCall item) {
        new AlertDialog.Builder(activity).setMessage(R.string.yjk_article_list_item_unfavorite_dialog_confirm_msg)
                .setNegativeButton(R.string.yjk_article_list_item_unfavorite_dialog_btn_cancel, new UnfavoriteCancelListener(this, item))
                .setPositiveButton(R.string.yjk_article_list_item_unfavorite_dialog_btn_confirm, new UnfavoriteConfirmListener(this, item)).show();
        // The answer only comes later through the buttons, so nothing is returned now.
        return null;
    }
}
