package com.alreza.yuejk.widget;

/**
 * A pager adapter that also gives each page's tab an icon, which TabPageIndicator shows above the
 * page title.
 */
public interface TitleProvider {
    /**
     * Return 0 for no icon; the value is used as a drawable resource id.
     */
    int getIconResId(int position);
}
