package com.alreza.yuejk.widget;

/**
 * The main screen's tabs, in the order MainActivity adds them to its TabHost (switchTab selects by
 * ordinal).
 */
public enum MainTab {
    /**
     * Keep this order: the ordinals are the TabHost's tab indexes.
     */
    ARTICLE, CAMERA, MYSELF
}
