/*
 * Drives the once-per-second countdown on the registration screen's send-SMS button. It lowers the
 * activity's shared counter, then reposts itself on the main handler until the counter reaches
 * zero.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.R;

final class PhoneRegCountdown implements Runnable {

    final PhoneRegActivity activity;

    PhoneRegCountdown(PhoneRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pre-decrement: a counter of 60 shows 59 on the first run. A counter of 1 becomes 0, so
        // the button is restored and re-enabled.
        if (--activity.countdown > 0) {
            activity.sendSmsButton.setText(activity.getString(
                    R.string.yjk_phone_reg_btn_text_send_sms_code_disabled, activity.countdown));
            activity.sendSmsButton.setEnabled(false);
            activity.mainHandler.postDelayed(this, 1000);
        } else {
            activity.sendSmsButton.setText(activity
                    .getString(R.string.yjk_phone_reg_btn_text_send_sms_code));
            activity.sendSmsButton.setEnabled(true);
            // Clears any queued copy of this runnable, so no further ticks run after the reset.
            activity.mainHandler.removeCallbacks(this);
        }
    }

}
