/*
 * Drives the once-per-second countdown on the password screen's send-SMS button. It reads and
 * lowers the activity's shared countdown counter, then reposts itself on the main handler until
 * the counter reaches zero.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.R;

final class ModifyPwdCountdown implements Runnable {

    final ModifyPwdActivity activity;

    ModifyPwdCountdown(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The counter is decremented before the test. Starting from 60, the first run shows 59 and
        // reposts after 1000 ms. When the counter is 1 it drops to 0, and the button is reset and
        // re-enabled.
        if (--activity.countdown > 0) {
            activity.sendSmsButton.setText(activity.getString(
                    R.string.yjk_modify_pwd_btn_text_send_sms_code_disabled,
                    activity.countdown));
            activity.sendSmsButton.setEnabled(false);
            activity.mainHandler.postDelayed(this, 1000);
        } else {
            activity.sendSmsButton.setText(activity
                    .getString(R.string.yjk_modify_pwd_btn_text_send_sms_code));
            activity.sendSmsButton.setEnabled(true);
            // Removes any pending copy of this runnable, so no tick is left queued after the
            // reset.
            activity.mainHandler.removeCallbacks(this);
        }
    }

}
