/*
 * Connects the gender update to ModifyGenderActivity. A loading tip is shown on start and cleared
 * on finish. A failure toasts the server message and keeps the screen open. Success toasts the
 * message, returns RESULT_OK and closes the screen. Every response handler casts the response to
 * ResultResponse.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.ModifyGenderListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ResultResponse;

/**
 * "修改性别"接口回调类 
 */
final class ModifyGenderCallback extends ModifyGenderListener {
	/** 引用ModifyGenderActivity实例 */
	final ModifyGenderActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyGenderActivity实例
	 */
	ModifyGenderCallback(ModifyGenderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_modify_gender_loading_tip_msg);
	}
	
	/**
	 * The cast assumes the listener passes a ResultResponse; any other response type throws
	 * ClassCastException.
	 */
	@Override
	public final void onFailure(final ApiResponse response) {
		ResultResponse data = (ResultResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	@Override
	public final void onSuccess(final ApiResponse response) {
		ResultResponse data = (ResultResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
		// No data intent is attached, so only the result code tells the caller that the gender
		// changed.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	@Override
	public final void onCache(final ApiResponse response) {
		// A 602 (ended session) response only shows a toast.
		ResultResponse data = (ResultResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onRefresh(final ApiResponse response) {
		// A 601 (sign-in needed) response only shows a toast.
		ResultResponse data = (ResultResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
