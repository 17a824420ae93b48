/*
 * Handles binding the new mobile number on ModifyMobileActivity2. A loading tip is shown on start
 * and cleared on finish. Failure, cache and refresh outcomes toast the server message and keep the
 * screen open. Success toasts the message, returns RESULT_OK and closes the screen. Every response
 * handler casts the response to BindMobileResponse.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.BindMobileListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.BindMobileResponse;

/**
 * "修改手机号码"接口回调类 
 */
final class ModifyMobile2Callback extends BindMobileListener {
	/** 引用ModifyMobileActivity2实例 */
	final ModifyMobileActivity2 activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyMobileActivity2实例
	 */
	ModifyMobile2Callback(ModifyMobileActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_modify_mobile_2_loading_tip_msg);
	}
	
	@Override
	public final void onFailure(final ApiResponse response) {
		// Assumes a BindMobileResponse; any other type throws ClassCastException.
		BindMobileResponse data = (BindMobileResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	/**
	 * On success this screen closes with RESULT_OK. It returns to ModifyMobileActivity1, which
	 * ModifyMobileCallback used to start it with request code 1001.
	 */
	@Override
	public final void onSuccess(final ApiResponse response) {
		BindMobileResponse data = (BindMobileResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
		// No data intent is attached; only the result code goes back.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	@Override
	public final void onCache(final ApiResponse response) {
		// A 602 (ended session) response only shows a toast.
		BindMobileResponse data = (BindMobileResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onRefresh(final ApiResponse response) {
		// A 601 (sign-in needed) response only shows a toast.
		BindMobileResponse data = (BindMobileResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
