/*
 * Handles the forget-password button: it closes the password dialog and opens ForgetPwdActivity
 * from the dialog's owning activity.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.view.View;

final class ForgetPwdClickListener implements View.OnClickListener {
    final CheckPwdDialog dialog;

    ForgetPwdClickListener(CheckPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.startActivity(new Intent(dialog.getContext(), ForgetPwdActivity.class));
    }
}
