/*
 * Keeps the add-record screen in step with the adapter of selected indicators. When that adapter
 * is empty, the save button and the list dividers are turned off. When it has items, they are
 * turned on and the chosen items are sorted with HealthIndicatorComparator.
 */
package com.alreza.yuejk.activity;

import android.database.DataSetObserver;

import java.util.Collections;

/**
 * 检测标签管理数据是否发生变化 
 */
final class AddHealthRecordObserver extends DataSetObserver {
	/** 引用AddHealthRecordActivity实例 */
	final AddHealthRecordActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity AddHealthRecordActivity实例
	 */
	AddHealthRecordObserver(final AddHealthRecordActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Detaching first keeps the notifyDataSetChanged call below from re-entering this method. An
	 * empty adapter is neither sorted nor notified again.
	 */
	@Override
	public final void onChanged() {
		//使监听器停止监听; updateSelectedIndicators registers it again for the next change
		activity.selectedAdapter.unregisterDataSetObserver(this);
		//禁用/启用按钮
		if(activity.selectedAdapter.isEmpty()) {
			activity.selectedList.setHeaderDividersEnabled(false);
			activity.selectedList.setFooterDividersEnabled(false);
			activity.saveButton.setEnabled(false);
		} else {
			activity.selectedList.setHeaderDividersEnabled(true);
			activity.selectedList.setFooterDividersEnabled(true);
			activity.saveButton.setEnabled(true);
			//对标签进行排序
			Collections.sort(activity.selectedAdapter.getItems(), new HealthIndicatorComparator(this));
			//刷新选中的指标标签
			activity.selectedAdapter.notifyDataSetChanged();
		}
	}
}
