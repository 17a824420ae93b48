/*
 * Bottom bar of three tabs inflated from one layout. It keeps, for each MainTab, a small map
 * holding that tab's button, icon and label. Clicks are mapped back to a tab and passed to the
 * listener, but they do not change the selection. The caller must call setCurrentTab, which
 * disables the selected tab's button, gives it the pressed colour and icon, and resets the other
 * two to normal.
 */
package com.alreza.yuejk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreza.yuejk.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class TabBar extends LinearLayout implements View.OnClickListener
{

	private OnTabClickListener tabClickListener;
	private MainTab currentTab;
	/**
	 * Keys are MainTab values. Each value is a map with keys "btn", "icon" and "label".
	 */
	private Map tabViews;

	public TabBar(Context context)
	{
		super(context);
		tabViews = new HashMap();
		initTabViews();
	}

	public TabBar(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		tabViews = new HashMap();
		initTabViews();
	}

	/**
	 * Returns 0 for any tab outside the three cases. A null tab throws in the switch.
	 */
	private static int getTabIconRes(MainTab tab, boolean isPressed)
	{
		int resId = 0;
		switch (tab)
		{
			case ARTICLE:
				resId = isPressed ? R.drawable.yjk_tab_bar_item_icon_article_pressed : R.drawable.yjk_tab_bar_item_icon_article_normal;
				break;
			case CAMERA:
				resId = isPressed ? R.drawable.yjk_tab_bar_item_icon_camera_pressed : R.drawable.yjk_tab_bar_item_icon_camera_normal;
				break;
			case MYSELF:
				resId = isPressed ? R.drawable.yjk_tab_bar_item_icon_myself_pressed : R.drawable.yjk_tab_bar_item_icon_myself_normal;
				break;
		}
		return resId;
	}

	private void initTabViews()
	{
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this lets findViewById below find the inflated children.
		layoutInflater.inflate(R.layout.layout_tab_bar, this, true);

		Map articleTabViews = new HashMap();
		View articleTabButton = findViewById(R.id.tab_bar_item_article);
		ImageView articleTabIcon = (ImageView) findViewById(R.id.tab_bar_item_article_icon);
		TextView articleTabLabel = (TextView) findViewById(R.id.tab_bar_item_article_label);
		articleTabViews.put("btn", articleTabButton);
		articleTabViews.put("icon", articleTabIcon);
		articleTabViews.put("label", articleTabLabel);
		// Every button reports to this bar's onClick.
		articleTabButton.setOnClickListener(this);
		tabViews.put(MainTab.ARTICLE, articleTabViews);

		Map cameraTabViews = new HashMap();
		View cameraTabButton = findViewById(R.id.tab_bar_item_camera);
		ImageView cameraTabIcon = (ImageView) findViewById(R.id.tab_bar_item_camera_icon);
		TextView cameraTabLabel = (TextView) findViewById(R.id.tab_bar_item_camera_label);
		cameraTabViews.put("btn", cameraTabButton);
		cameraTabViews.put("icon", cameraTabIcon);
		cameraTabViews.put("label", cameraTabLabel);
		cameraTabButton.setOnClickListener(this);
		tabViews.put(MainTab.CAMERA, cameraTabViews);


		Map myselfTabViews = new HashMap();
		View myselfTabButton = findViewById(R.id.tab_bar_item_myself);
		ImageView myselfTabIcon = (ImageView) findViewById(R.id.tab_bar_item_myself_icon);
		TextView myselfTabLabel = (TextView) findViewById(R.id.tab_bar_item_myself_label);
		myselfTabViews.put("btn", myselfTabButton);
		myselfTabViews.put("icon", myselfTabIcon);
		myselfTabViews.put("label", myselfTabLabel);
		myselfTabButton.setOnClickListener(this);
		tabViews.put(MainTab.MYSELF, myselfTabViews);
	}

	private void dispatchTabClick(MainTab tab) {
		if (tabClickListener != null) {
			tabClickListener.onTabClick(tab);
		}
	}

	@Override
	public void onClick(View view)
	{
		// Clicks from views with any other id are ignored.
		switch (view.getId()) {
			case R.id.tab_bar_item_article:
				dispatchTabClick(MainTab.ARTICLE);
				break;
			case R.id.tab_bar_item_camera:
				dispatchTabClick(MainTab.CAMERA);
				break;
			case R.id.tab_bar_item_myself:
				dispatchTabClick(MainTab.MYSELF);
				break;
		}
	}

	public void setCurrentTab(MainTab tab)
	{
		currentTab = tab;
		// The local tabViews shadows the field and holds one tab's view map.
		for (Iterator iterator = tabViews.entrySet().iterator(); iterator.hasNext(); ) {
			Entry entry = (Entry) iterator.next();
			Map tabViews = (Map) entry.getValue();
			// Enum constants compare by identity. For a null tab nothing matches, so all three
			// tabs become enabled and normal.
			if (entry.getKey() == tab) {
				((View) tabViews.get("btn")).setEnabled(false);
				((TextView) tabViews.get("label")).setTextColor(getResources().getColor(R.color.yjk_tab_bar_item_text_color_pressed));
				((ImageView) tabViews.get("icon")).setImageResource(getTabIconRes(tab, true));
			} else {
				((View) tabViews.get("btn")).setEnabled(true);
				((TextView) tabViews.get("label")).setTextColor(getResources().getColor(R.color.yjk_tab_bar_item_text_color_normal));
				((ImageView) tabViews.get("icon")).setImageResource(getTabIconRes((MainTab) entry.getKey(), false));
			}
		}

	}

	public void setOnTabClickListener(OnTabClickListener tabClickListener)
	{
		// Passing null stops click dispatch, since dispatchTabClick checks for null.
		this.tabClickListener = tabClickListener;
	}

}
