/*
 * Drives the resend countdown on the SMS button. Each run takes one second off the activity's
 * countdownSeconds. While time remains, it shows the remaining seconds on a disabled button and
 * reposts itself; otherwise it restores the normal label and enables the button.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.R;

final class ForgetPwdCountdownRunnable implements Runnable {
    final ForgetPwdSmsCallback owner;

    ForgetPwdCountdownRunnable(ForgetPwdSmsCallback forgetPwdSmsCallback) {
        owner = forgetPwdSmsCallback;
    }

    // ticks once a second until the button can be used again
    @Override
    public final void run() {
        owner.activity.countdownSeconds = owner.activity.countdownSeconds - 1;
        // Starting from 60, the first run shows 59, and the sixtieth run reaches 0 and re-enables
        // the button about 59 seconds after the first post.
        if (owner.activity.countdownSeconds > 0)
        {
            owner.activity.sendSmsButton.setText(owner.activity.getString(R.string.yjk_forget_pwd_btn_text_get_reg_code_disabled, new Object[] {
                Integer.valueOf(owner.activity.countdownSeconds)
            }));
            owner.activity.sendSmsButton.setEnabled(false);
            owner.activity.mainHandler.postDelayed(this, 1000L);
        } else
        {
            owner.activity.sendSmsButton.setText(owner.activity.getString(R.string.yjk_forget_pwd_btn_text_get_reg_code));
            owner.activity.sendSmsButton.setEnabled(true);
            // Drops any still-queued copy of this runnable from mainHandler.
            owner.activity.mainHandler.removeCallbacks(this);
        }
    }
}
