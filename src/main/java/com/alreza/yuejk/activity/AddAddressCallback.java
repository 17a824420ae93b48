package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.AddAddrListener;
import com.alreza.yuejk.biz.response.AddAddressResponse;
import com.alreza.yuejk.biz.response.ApiResponse;

/**
 * "修改地址"接口回调类 
 */
final class AddAddressCallback extends AddAddrListener {
	/** 引用ModifyAddressActivity实例 */
	final ModifyAddressActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity ModifyAddressActivity实例
	 */
	AddAddressCallback(ModifyAddressActivity activity) {
		// The address activity shows the loading view and is closed by this callback.
		this.activity = activity;
	}
	
	/**
	 * onStart and onFinish run only for a request that is actually sent. The local checks in
	 * AddressApi (-101 to -104, -201) call onFailure alone, so no loading view is shown for them.
	 */
	@Override
	public final void onStart() {
		// Paired with dismissLoading in onFinish.
		activity.showLoading(R.string.yjk_modify_address_loading_tip_msg);
	}
	
	/**
	 * Local check failures arrive here without onStart or onFinish around them.
	 */
	@Override
	public final void onFailure(final ApiResponse response) {
		// Assumes an AddAddressResponse; any other type throws ClassCastException.
		AddAddressResponse data = (AddAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	@Override
	public final void onSuccess(final ApiResponse response) {
		// The message is shown before the activity returns RESULT_OK and closes.
		AddAddressResponse data = (AddAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
		// The result is set before finish so that it reaches the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	/**
	 * AddAddrCallback clears the stored account before calling this method, so the user is already
	 * signed out here.
	 */
	@Override
	public final void onCache(final ApiResponse response) {
		// A 602 (ended session) response only shows the message and leaves the screen open.
		AddAddressResponse data = (AddAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Nothing is cleared for 601; the stored account stays as it was.
	 */
	@Override
	public final void onRefresh(final ApiResponse response) {
		// A 601 (sign-in needed) response only shows the message as well.
		AddAddressResponse data = (AddAddressResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
