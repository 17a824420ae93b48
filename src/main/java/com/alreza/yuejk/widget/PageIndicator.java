package com.alreza.yuejk.widget;

import android.support.v4.view.ViewPager;

/**
 * Page-change callbacks come from the extended interface.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{
	/**
	 * Bind the indicator to a ViewPager.
	 */
	public void setViewPager(ViewPager pager);

	/**
	 * The indicator listens to the pager itself and hands each page event on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);


	/**
	 * Restores the indicator's initial state.
	 */
	public void reset();
}
