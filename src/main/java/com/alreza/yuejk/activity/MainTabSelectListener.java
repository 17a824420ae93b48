/*
 * Decides what a main tab tap does. While logged out, CAMERA shows the login dialog and MYSELF
 * opens the account guide for a result. In every other case, including a logged-in user or any
 * other tab, the tab is switched at once.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.widget.MainTab;
import com.alreza.yuejk.widget.OnTabClickListener;

/**
 * 主选项卡页面的点击事件 
 */
final class MainTabSelectListener implements OnTabClickListener {
	/** 引用 MainActivity实例 */
	final MainActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity MainActivity实例
	 */
	MainTabSelectListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTabClick(final MainTab tab) {
		//未登录时，拍照和我的选项卡需要先登录
		if(((tab == MainTab.CAMERA) || (tab == MainTab.MYSELF))
				&& (!AppPreferences.getInstance(activity).isLoggedIn())) {
			// The tapped tab is stored before prompting, so the tab the user wanted stays known
			// after login or the guide returns.
			activity.currentTab = tab;
			//登陆
			if(tab == MainTab.CAMERA) {
				MainActivity.showLoginDialog(activity);
			}
			//账户引导
			if(tab == MainTab.MYSELF) {
				Intent intent = new Intent(activity, AccountGuideActivity.class);
				activity.startActivityForResult(intent, 1001);
			}
		} else {//其他情况，切换到相应的选项卡
			activity.switchTab(tab);
		}
	}
}
