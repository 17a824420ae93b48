/*
 * Opens GetRegCodeActivity for a result from MainActivity whenever a dialog button bound to this
 * listener is pressed. Neither the dialog nor the button index is examined.
 */
package com.alreza.yuejk.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 注册验证码对话框的事件 
 */
final class RegCodeDialogListener implements DialogInterface.OnClickListener {
	/** 引用MainActivity实例 */
	final MainActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity MainActivity实例
	 */
	RegCodeDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//获取验证码
		Intent intent = new Intent(activity, GetRegCodeActivity.class);
		activity.startActivityForResult(intent, 1001);
	}
}
