/*
 * Submits the password typed into CheckPwdDialog when the keyboard's Go action fires. It hides the
 * soft keyboard, builds a CheckPasswordRequest from the field's text and sends it through
 * ApiClient. CheckPwdRequestCallback handles the reply.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.CheckPasswordRequest;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final CheckPwdDialog dialog;

    PasswordEditorActionListener(CheckPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the Go action as consumed. Any other action returns false so the
        // editor's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            InputMethodManager inputMethodManager = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Stays null if the field returns no text object; the request is then sent with a null
            // password.
            String password = null;
            if (dialog.passwordField.getText() != null) {
                password = dialog.passwordField.getText().toString();
            }
            CheckPasswordRequest request = new CheckPasswordRequest();
            request.password = password;
            ApiClient.getInstance(dialog.getContext()).checkPassword(new CheckPwdRequestCallback(dialog), request);
            return true;
        }
        return false;
    }
}
