/*
 * Handles checking the verification code on ModifyMobileActivity1. A loading tip brackets the
 * call. Failure, cache and refresh outcomes toast the server message. Success opens
 * ModifyMobileActivity2 to bind the new number and leaves this screen open beneath it. Every
 * response handler casts the response to VerifyCodeResponse.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.ModifyMobileListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.VerifyCodeResponse;

/**
 * "验证用户的验证码是否有效"接口回调类 
 */
final class ModifyMobileCallback extends ModifyMobileListener {
	/** 引用ModifyMobileActivity1实例 */
	final ModifyMobileActivity1 activity;
	/** 新手机号码 */
	final String newMobile;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyMobileActivity1实例
	 * @param newMobile 新手机号码
	 */
	ModifyMobileCallback(ModifyMobileActivity1 activity, String newMobile) {
		this.activity = activity;
		this.newMobile = newMobile;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_modify_mobile_1_loading_tip_msg);
	}
	
	/**
	 * The cast assumes the listener passes a VerifyCodeResponse; any other response type throws
	 * ClassCastException.
	 */
	@Override
	public final void onFailure(final ApiResponse response) {
		VerifyCodeResponse data = (VerifyCodeResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	/**
	 * Success shows no toast and does not read the response.
	 */
	@Override
	public final void onSuccess(final ApiResponse response) {
		Intent intent = new Intent(activity, ModifyMobileActivity2.class);
		// The number given to the constructor, not one taken from the response, is forwarded under
		// "NEW_MOBILE".
		intent.putExtra("NEW_MOBILE", newMobile);
		// ModifyMobile2Callback sets RESULT_OK under request code 1001 once binding succeeds, so
		// this screen learns the outcome through its result.
		activity.startActivityForResult(intent, 1001);
	}
	
	@Override
	public final void onCache(final ApiResponse response) {
		// A 602 (ended session) response only shows the message.
		VerifyCodeResponse data = (VerifyCodeResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onRefresh(final ApiResponse response) {
		// A 601 (sign-in needed) response only shows the message.
		VerifyCodeResponse data = (VerifyCodeResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
