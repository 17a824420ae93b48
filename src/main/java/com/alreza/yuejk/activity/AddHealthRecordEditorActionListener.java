/*
 * Handles the keyboard's search action in an AddHealthRecordActivity. It hides the soft keyboard,
 * then asks the activity to run its indicator search.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class AddHealthRecordEditorActionListener implements TextView.OnEditorActionListener {
  final AddHealthRecordActivity  activity;

  AddHealthRecordEditorActionListener(AddHealthRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId,
      KeyEvent event) {
    boolean setHandled = false;
    // Any other action id returns false, which leaves the event to the text view's default
    // handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The activity must have a focused view here, because its window token is read without a
      // null check.
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);

      activity.searchIndicator();
      setHandled = true;
    }
    return setHandled;
  }
}
