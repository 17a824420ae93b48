package com.alreza.yuejk.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.cq;

/**
 * Page-change callbacks come from the extended interface.
 */
public interface PageIndicator extends cq
{
	/**
	 * Bind the indicator to a ViewPager.
	 */
	public void setViewPager(ViewPager pager);


	/**
	 * Restores the indicator's initial state.
	 */
	public void reset();
}
