/*
 * Starts a search when the keyboard's search action is pressed, hiding the soft keyboard first.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the focused view's window token, so the results are not
            // covered by the keyboard.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            activity.performSearch();
            // Returning true consumes the action. Any other action returns false, so the
            // platform's default handling still runs.
            return true;
        }
        return false;
    }

}
