/*
 * On each click, shows a SelectPopup anchored below the given icon and wires its selections to
 * PopupSelectHandler. That handler reaches the activity through this listener.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.ImageView;

import com.alreza.yuejk.widget.SelectPopup;

/**
 * 更多按钮的点击事件 
 */
final class PopupClickListener implements View.OnClickListener {
	/** 引用HealthRecordDetailActivity实例 */
	final HealthRecordDetailActivity activity;
	/** 目标图标 */
	final ImageView imageView;
	
	/**
	 * 构造方法
	 * 
	 * @param activity HealthRecordDetailActivity实例
	 * @param imageView 目标图标
	 */
	PopupClickListener(HealthRecordDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}
	
	@Override
	public final void onClick(View v) {
		//检测记录详情更多选项
		SelectPopup selectPopup = new SelectPopup(activity, 1);
		selectPopup.setOnSelectListener(new PopupSelectHandler(this));
		selectPopup.showAsDropDown(imageView);
	}
}
