/*
 * TabPageIndicator registers itself as the pager's page listener and builds one tab per adapter
 * page. Tab taps and pager swipes both end in markSelected, which recolors the tabs and scrolls
 * the chosen one toward the middle. Because the indicator holds the pager's listener slot, other
 * code receives page events only through setOnPageChangeListener, which are forwarded from here.
 * setViewPager must come first, since every later call reads viewPager.
 */
package com.alreza.yuejk.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreza.yuejk.R;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled with the adapter's page titles and,
 * when the adapter is a TitleProvider, with its icons. Tapping a tab shows its page; the pager's
 * page events are passed on to the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    private final LinearLayout tabLayout;
    /**
     * Null until setViewPager; notifyDataSetChanged, setCurrentItem and reset dereference it.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width; many scroll.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The pager holds one listener here, so this replaces any listener set on the pager
        // earlier.
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs; markSelected then finds no child and scrolls
        // nowhere.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = getResources().getDimensionPixelSize(R.dimen.yjk_default_padding);
        for (int i = 0; i < count; i++) {
            // Each click listener needs its own final copy of the loop index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof TitleProvider) {
                // The icon goes in the top slot, above the title; the 0s leave the other sides
                // empty.
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((TitleProvider) adapter).getIconResId(i), 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            // Weight 1 with wrap width lets tabs that fit split the spare width equally.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks whichever page the pager is already on, so a rebuild keeps the highlight in step.
        markSelected(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        // Also marked here because the pager reports no selection when the position is already
        // current.
        markSelected(position);
    }

    @Override
    public void reset() {
        setCurrentItem(0);
    }

    private void markSelected(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.yjk_tab_indicator_selected_text_color : R.color.yjk_tab_indicator_text_color));
        }
        // Null for a position outside the tabs, so no scroll is posted then.
        final View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll runs after layout has given the tab its position and width.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centers the tab: a tab at left 300, width 100, in a 400-wide view gives 300
                    // - 150 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes arrive here; the tabs are marked before the outside listener hears of it.
        markSelected(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
