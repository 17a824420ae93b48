/*
 * Builds the profile-setup pages from SetUserProfileActivity.itemLabels. Labels "1", "2" and "3"
 * add the gender, birthday and health-tag fragments to the activity's shared list, always in that
 * order. The pager then reads its pages from that list.
 */
package com.alreza.yuejk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class SetUserProfilePagerAdapter extends FragmentPagerAdapter {
    final SetUserProfileActivity activity;

    public SetUserProfilePagerAdapter(SetUserProfileActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
        // The shared list is appended to and never cleared here. Example: labels "3" and "1" yield
        // two pages, gender first, then health tags.
        if (activity.itemLabels.contains("1")) {
            activity.fragments.add(new SetUserProfileActivity.GenderFragment());
        }
        if (activity.itemLabels.contains("2")) {
            activity.fragments.add(new SetUserProfileActivity.BirthdayFragment());
        }
        if (activity.itemLabels.contains("3")) {
            activity.fragments.add(new SetUserProfileActivity.HealthTagFragment());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
