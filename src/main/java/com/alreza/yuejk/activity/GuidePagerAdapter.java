/*
 * Supplies the splash guide pages. Each position becomes a VersionGuideFragment whose IMAGE_URL
 * argument is the string at that index. setPages swaps in the whole list, refreshes the pager and
 * resets the page indicator on SplashActivity.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class GuidePagerAdapter extends FragmentPagerAdapter {
    /**
     * A raw list that getItem casts element by element to String, so any other element type fails
     * there. It starts empty, so the pager shows nothing until setPages is called.
     */
    private List pages = new ArrayList();
    final SplashActivity activity;

    public GuidePagerAdapter(SplashActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        SplashActivity.VersionGuideFragment fragment = new SplashActivity.VersionGuideFragment();
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", (String) pages.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public void setPages(List pages) {
        this.pages = pages;
        notifyDataSetChanged();
        activity.pageIndicator.reset();
    }
}
