package com.alreza.yuejk.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Saves the typed value when the keyboard's Done action is pressed.
 */
final class NumberInputEditorListener implements TextView.OnEditorActionListener {
    final NumberInputDialog dialog;

    NumberInputEditorListener(NumberInputDialog numberInputDialog) {
        this.dialog = numberInputDialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; any other action goes back to the default handling.
        if (actionId != 6) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) dialog.activity.getSystemService("input_method");
        // Flag 2 is HIDE_NOT_ALWAYS, used while hiding the soft keyboard.
        imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 2);
        if (dialog.indicator != null) {
            String text = null;
            if (dialog.valueInput.getText() != null) {
                text = dialog.valueInput.getText().toString().trim();
            }
            // A value of blank spaces is trimmed to an empty string, which counts as no value.
            dialog.indicator.value = text;
            dialog.activity.updateSelectedIndicators(dialog.indicator);
        }
        dialog.dismiss();
        return true;
    }
}
