/*
 * Handles the SMS-code request on ModifyMobileActivity1. A loading tip brackets the call, and the
 * server message is toasted on both failure and success. Only success starts the activity's
 * countdown.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

/**
 * "发送短信验证码"接口回调类 
 */
final class SendSmsCodeCallback extends SendMobileCodeListener {
	/** 引用ModifyMobileActivity1实例 */
	final ModifyMobileActivity1 activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyMobileActivity1实例
	 */
	SendSmsCodeCallback(ModifyMobileActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_modify_mobile_1_send_sms_code_loading_tip_msg);
	}
	
	@Override
	public final void onFailure(final ApiResponse response) {
		PhoneNumberResponse data = (PhoneNumberResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	@Override
	public final void onSuccess(final ApiResponse response) {
		// The response is read only for its message.
		PhoneNumberResponse data = (PhoneNumberResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
		// The countdown starts only here, so a failed send never starts it.
		activity.startCountdown();
	}
}
