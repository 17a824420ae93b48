/*
 * Draws one dot per page of the attached ViewPager, centred in the view, with the current page's
 * dot opaque white and the others translucent. setViewPager makes this view the pager's
 * page-change listener and redraws. Afterwards, onPageSelected moves the filled dot, and all three
 * page events are passed on to the listener given to setOnPageChangeListener, if there is one.
 */
package com.alreza.yuejk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled. It listens to the pager
 * itself and hands every page event on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * One anti-aliased paint is reused for every dot; only its colour changes between dots.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // This takes the pager's single listener slot, so other code that wants page events must
        // register through this view's setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
        reset();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        // Without a pager the first dot is marked as current.
        currentPage = viewPager == null ? 0 : viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Nothing is drawn while there is no pager, no adapter or no page.
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float spacing = 16 * density;
        // The dots' centres are spread evenly about the view's middle: for width 200px, density 2
        // (spacing 32) and 3 pages, left is (200 - 64) / 2 = 68, giving centres 68, 100 and 132.
        float left = (getWidth() - spacing * (count - 1)) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The current dot is fully opaque white; the others are white with alpha 0x66.
            paint.setColor(i == currentPage ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(left + spacing * i, cy, radius, paint);
        }
    }
}
