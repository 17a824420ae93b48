package com.alreza.yuejk.activity;

import android.support.v4.app.Fragment;

public abstract class SetUserProfileActivity$UserProfileFragment extends Fragment {
    public abstract Object getValue();
}
