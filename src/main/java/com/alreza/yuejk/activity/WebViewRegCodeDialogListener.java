/*
 * On a dialog button tap, starts GetRegCodeActivity for a result with request code 0, so its
 * answer returns to the activity's onActivityResult under that code.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class WebViewRegCodeDialogListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;

    WebViewRegCodeDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(activity, GetRegCodeActivity.class), 0);
    }
}
