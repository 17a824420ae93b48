/*
 * Opens LoginActivity for a result from MainActivity whenever a dialog button bound to this
 * listener is pressed. The button index is not checked.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 登陆对话框的事件
 */
final class LoginDialogListener implements DialogInterface.OnClickListener {
	/** 引用MainActivity实例 */
	final MainActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity MainActivity实例
	 */
	LoginDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//登陆
		Intent intent = new Intent(activity, LoginActivity.class);
		// Request code 1001 is the same one MainTabSelectListener uses for AccountGuideActivity.
		activity.startActivityForResult(intent, 1001);
	}
}
