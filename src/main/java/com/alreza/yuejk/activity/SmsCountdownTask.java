/*
 * Counts activity.countdown down once a second by posting itself again on the activity's main
 * handler. While seconds remain, the send-SMS button is disabled and shows them. When the count
 * runs out, the button is re-enabled and any pending post of this runnable is removed.
 */
package com.alreza.yuejk.activity;

import android.text.format.DateUtils;

import com.alreza.yuejk.R;

/**
 * 短信验证码的倒数定时器 
 */
final class SmsCountdownTask implements Runnable {
	/** 引用ModifyMobileActivity1实例 */
	final ModifyMobileActivity1 activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyMobileActivity1实例
	 */
	SmsCountdownTask(ModifyMobileActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The count is decremented before the test. With countdown 3, runs show 2 and then 1, and
		// the third run makes it 0 and restores the button.
		if(--activity.countdown > 0) {
			activity.sendSmsButton.setText(activity.getString(R.string.yjk_modify_mobile_1_btn_text_send_sms_code_disabled, activity.countdown));
			activity.sendSmsButton.setEnabled(false);
			activity.mainHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
		} else {
			activity.sendSmsButton.setText(activity.getString(R.string.yjk_modify_mobile_1_btn_text_send_sms_code));
			activity.sendSmsButton.setEnabled(true);
			activity.mainHandler.removeCallbacks(this);
		}
	}
}
