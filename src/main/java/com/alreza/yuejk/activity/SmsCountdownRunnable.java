/*
 * Counts down the verification code button once per second on step two's mainHandler. Each run
 * decrements countdownSeconds, shows the count on the disabled button and reposts itself; at zero
 * it restores the normal text and enables the button.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.R;

final class SmsCountdownRunnable implements Runnable {
  final SetPwdAndMobileActivity2  activity;

  SmsCountdownRunnable(SetPwdAndMobileActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The decrement comes first, so a start value of 60 shows 59 on the first run and enables the
    // button on the 60th run.
    activity.countdownSeconds--;
    if (activity.countdownSeconds > 0) {
      activity.sendSmsButton.setText(activity.getString(R.string.yjk_set_pwd_and_mobile_2_btn_text_send_sms_code_disabled, activity.countdownSeconds));
      activity.sendSmsButton.setEnabled(false);
      activity.mainHandler.postDelayed(this, 1000l);
    }
    else {
      activity.sendSmsButton.setText(activity.getString(R.string.yjk_set_pwd_and_mobile_2_btn_text_send_sms_code));
      activity.sendSmsButton.setEnabled(true);
      activity.mainHandler.removeCallbacks(this);
    }
  }
}
