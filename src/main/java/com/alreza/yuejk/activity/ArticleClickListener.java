/*
 * Opens the Article stored as a clicked view's tag in WebViewActivity, passing its URL under
 * "EXTRA_URL".
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.view.View;

import com.alreza.yuejk.biz.dataobject.Article;

/**
 * 相关文章的点击事件 
 */
final class ArticleClickListener implements View.OnClickListener {
	/** 引用HealthRecordDetailActivity实例 */
	final HealthRecordDetailActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity HealthRecordDetailActivity实例
	 */
	ArticleClickListener(HealthRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//处理文章检索
		if(v.getTag() != null && v.getTag() instanceof Article) {
			// The instanceof check above guarantees this cast succeeds. A missing or non-Article
			// tag makes the click do nothing.
			Article article = (Article)v.getTag();
			//显示文章内容
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("EXTRA_URL", article.getUrl());
			activity.startActivity(intent);
		}
	}
}
