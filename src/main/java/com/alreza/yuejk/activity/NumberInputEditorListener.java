/*
 * Ends number entry when the keyboard's Done action fires: it hides the soft keyboard, writes the
 * trimmed input into the dialog's indicator, asks the activity to refresh its selected indicators
 * and dismisses the dialog.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class NumberInputEditorListener implements TextView.OnEditorActionListener {
    final NumberInputDialog dialog;

    NumberInputEditorListener(NumberInputDialog numberInputDialog) {
        this.dialog = numberInputDialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action than Done goes back to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (dialog.indicator != null) {
            String text = null;
            if (dialog.valueInput.getText() != null) {
                text = dialog.valueInput.getText().toString().trim();
            }
            // Trimming stores "  7 " as "7" and blank input as an empty string, which the
            // indicator rows treat as no value.
            dialog.indicator.value = text;
            dialog.activity.updateSelectedIndicators(dialog.indicator);
        }
        dialog.dismiss();
        // Returning true marks the Done action as consumed.
        return true;
    }
}
