/*
 * Starts SearchActivity for the HealthTag stored as a clicked view's tag, passing search type 0
 * and the tag's name as the keyword. Clicks on views whose tag is not a HealthTag do nothing.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.view.View;

import com.alreza.yuejk.biz.dataobject.HealthTag;

/**
 * 相关标签的点击事件 
 */
final class SearchTagClickListener implements View.OnClickListener {
	/** 引用HealthRecordDetailActivity实例 */
	final HealthRecordDetailActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity HealthRecordDetailActivity实例
	 */
	SearchTagClickListener(HealthRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//处理标签检索
		if(v.getTag() != null && v.getTag() instanceof HealthTag) {
			// The instanceof check above guarantees this cast succeeds.
			HealthTag tag = (HealthTag)v.getTag();
			//文章检索
			Intent intent = new Intent(activity, SearchActivity.class);
			intent.putExtra("EXTRA_SEARCH_TYPE", 0);
			intent.putExtra("EXTRA_SEARCH_KEYWORD", tag.tagName);
			activity.startActivity(intent);
		}
	}
}
