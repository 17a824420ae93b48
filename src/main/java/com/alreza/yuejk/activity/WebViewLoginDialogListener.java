/*
 * On a dialog button tap, starts LoginActivity for a result with request code 0, so its answer
 * returns to the activity's onActivityResult under that code.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class WebViewLoginDialogListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;

    WebViewLoginDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 0);
    }
}
