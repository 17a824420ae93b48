/*
 * Supplies a fixed list of guide pages to a ViewPager: callers fill the list with addFragment, and
 * getItem and getCount both read that same list by position.
 */
package com.alreza.yuejk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class AccountGuidePagerAdapter extends FragmentPagerAdapter {
    private final List fragments = new ArrayList();
    final AccountGuideActivity activity;

    public AccountGuidePagerAdapter(AccountGuideActivity accountGuideActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = accountGuideActivity;
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment)fragments.get(i);
    }

    /**
     * Pages show in the order they are added; adding does not call notifyDataSetChanged.
     */
    public final void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }
}
