/*
 * Ties the login request to LoginActivity. A loading tip is shown on start and dismissed on
 * finish, and a failure toasts the server message. Success closes the screen with RESULT_OK so the
 * caller can react to the login.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.LoginListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.LoginResponse;

/**
 * "注册/登陆"接口回调类 
 */
final class LoginCallback extends LoginListener {
	/** 引用LoginActivity实例 */
	final LoginActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity LoginActivity实例
	 */
	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading(R.string.yjk_login_loading_tip_msg);
	}
	
	@Override
	public final void onFailure(final ApiResponse response) {
		LoginResponse data = (LoginResponse)response;
		Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onFinish() {
		activity.dismissLoading();
	}
	
	/**
	 * The LoginResponse is not read on success; only the result code reaches the caller.
	 */
	@Override
	public final void onSuccess(final ApiResponse response) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
