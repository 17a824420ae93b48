/*
 * Closes the record detail screen by finishing the activity, without setting a result.
 */
package com.alreza.yuejk.activity;

import android.view.View;

/**
 * 关闭按钮的点击事件 
 */
final class CloseClickListener implements View.OnClickListener {
	/** 引用HealthRecordDetailActivity实例 */
	final HealthRecordDetailActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity HealthRecordDetailActivity实例
	 */
	CloseClickListener(HealthRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Any view may be bound to this listener; the clicked view is not examined.
	 */
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
