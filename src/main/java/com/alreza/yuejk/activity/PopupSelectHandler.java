/*
 * Receives the detail popup's choice. For action 2 only, it calls
 * HealthRecordDetailActivity.deleteRecord; every other action is ignored.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.widget.PopupSelectListener;

/**
 * 检测记录详情弹出窗口的事件 
 */
final class PopupSelectHandler implements PopupSelectListener {
	/** 引用PopupClickListener实例 */
	final PopupClickListener outer;

	/**
	 * 构造方法
	 * 
	 * @param listener PopupClickListener实例
	 */
	PopupSelectHandler(PopupClickListener listener) {
		this.outer = listener;
	}

	@Override
	public final void onSelect(int action) {
		//删除
		if(action == 2) {
			HealthRecordDetailActivity.deleteRecord(outer.activity);
		}
	}
}
