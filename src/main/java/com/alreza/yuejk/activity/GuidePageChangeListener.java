/*
 * Watches the splash guide pager and leaves the splash screen when the user swipes past the last
 * page. A first launch goes to profile setup, a later launch to MainActivity. The shared
 * autoSwitch flag on SplashActivity records whether the latest scroll began with a drag.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final SplashActivity activity;

    GuidePageChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // A swipe that lands on the last page passes through SETTLING, which sets the flag
                // back to true, so arriving there does not navigate. A further drag on the last
                // page moves nothing and goes from DRAGGING straight to IDLE, with the flag still
                // false, so the navigation runs.
                if (activity.pager.getCurrentItem() == activity.pager.getAdapter().getCount() - 1 && !activity.autoSwitch) {
                    // 最后一页
                    if (!activity.launchedBefore) {
                        activity.startActivity(new Intent(activity, SetUserProfileActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                    activity.finish();
                }
                // Reset after every idle, so the next scroll counts as automatic until a new drag
                // starts.
                activity.autoSwitch = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                activity.autoSwitch = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                activity.autoSwitch = true;
                break;
            default:
                break;
        }
    }
}
