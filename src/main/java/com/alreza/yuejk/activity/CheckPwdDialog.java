/*
 * Modal dialog that asks the user to re-enter the current password. Pressing the keyboard's Go
 * action submits it through PasswordEditorActionListener. The forget-password button dismisses the
 * dialog and opens the reset screen.
 */
package com.alreza.yuejk.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.alreza.yuejk.R;

final class CheckPwdDialog extends Dialog {
    EditText passwordField;
    /**
     * The owning screen. The listeners and callbacks use it to start activities and to show or
     * hide the loading indicator, since the dialog has neither.
     */
    final UserProfileActivity activity;

    public CheckPwdDialog(UserProfileActivity activity, Context context) {
        super(context, R.style.App_Theme_Dialog);
        this.activity = activity;
        setContentView(R.layout.layout_check_pwd);
        passwordField = (EditText) findViewById(R.id.password);
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        findViewById(R.id.btn_forget_pwd).setOnClickListener(new ForgetPwdClickListener(this));
        // Touches outside the window leave the dialog open.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the theme's window background with a transparent one, so only the inflated
        // layout is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
