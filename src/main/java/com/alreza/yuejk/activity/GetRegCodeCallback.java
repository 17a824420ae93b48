/*
 * Handles the request that sends a registration code to a phone number. A loading tip is shown on
 * start and cleared on finish, and a failure toasts the server message. On success,
 * PhoneRegActivity is opened for the same number.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;

/**
 * "获取注册验证码"接口回调类 
 */
final class GetRegCodeCallback extends SendMobileCodeListener {
	/** 引用GetRegCodeActivity实例 */
	final GetRegCodeActivity activity;
	/** 手机号码 */
	final String phone;

	/**
	 * 构造方法
	 * 
	 * @param activity GetRegCodeActivity实例
	 * @param phone 手机号码
	 */
	GetRegCodeCallback(GetRegCodeActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_get_reg_code_loading_tip_msg);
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
		Intent intent = new Intent(activity, PhoneRegActivity.class);
		// The number given to the constructor, not one read from the response, is forwarded as
		// "EXTRA_PHONE_NUMBER".
		intent.putExtra("EXTRA_PHONE_NUMBER", phone);
		// GetRegCodeActivity is not finished here. It stays beneath PhoneRegActivity and gets that
		// screen's result under request code 0.
		activity.startActivityForResult(intent, 0);
	}
}
