/*
 * Ties the code button to a checkbox: on every change of the checked state, checking enables the
 * button and unchecking disables it.
 */
package com.alreza.yuejk.activity;

import android.widget.CompoundButton;

final class GetRegCodeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GetRegCodeActivity activity;

    GetRegCodeCheckListener(GetRegCodeActivity getRegCodeActivity) {
        activity = getRegCodeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.regCodeButton.setEnabled(isChecked);
    }
}
