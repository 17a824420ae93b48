package com.alreza.yuejk.widget;

/**
 * Told which tab of a TabBar was clicked.
 */
public interface OnTabClickListener {
    /**
     * Gets the tab itself, not its position in the bar.
     */
    void onTabClick(MainTab tab);
}
