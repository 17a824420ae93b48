package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.UpdateAddrListener;
import com.alreza.yuejk.biz.response.UpdateAddressResponse;
import com.alreza.yuejk.biz.response.ApiResponse;

/**
 * "提交地址"接口回调类 
 */
final class UpdateAddressCallback extends UpdateAddrListener {
	/** 引用ModifyAddressActivity实例 */
	final ModifyAddressActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyAddressActivity实例
	 */
	UpdateAddressCallback(ModifyAddressActivity activity) {
		// Uses the same activity as AddAddressCallback but for the update request.
		this.activity = activity;
	}
	
	/**
	 * Runs only when UpdateAddrCallback sends the request. The local field and network checks in
	 * AddressApi call onFailure without onStart or onFinish.
	 */
	@Override
	public final void onStart() {
		// Uses the same loading text as the address update request.
		activity.showLoading(R.string.yjk_modify_address_loading_tip_msg);
	}
	
	/**
	 * The local status codes (-101 to -104, -201) also arrive here, with no loading view showing.
	 */
	@Override
	public final void onFailure(final ApiResponse response) {
		// Assumes an UpdateAddressResponse; any other type throws ClassCastException.
		UpdateAddressResponse data = (UpdateAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	@Override
	public final void onSuccess(final ApiResponse response) {
		// Shows the message, then returns RESULT_OK and closes the screen.
		UpdateAddressResponse data = (UpdateAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
		// The result must be set before finish to reach the caller.
		activity.setResult(Activity.RESULT_OK);
		// The toast outlives the activity, so the message still shows after the screen closes.
		activity.finish();
	}
	
	@Override
	public final void onCache(final ApiResponse response) {
		// A 602 (ended session) response only shows a toast.
		UpdateAddressResponse data = (UpdateAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onRefresh(final ApiResponse response) {
		// A 601 (sign-in needed) response only shows a toast.
		UpdateAddressResponse data = (UpdateAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
