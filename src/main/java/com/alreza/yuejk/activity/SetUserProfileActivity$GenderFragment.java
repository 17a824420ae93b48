package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.Gender;

/**
 * 性别输入视图
 */
public class SetUserProfileActivity$GenderFragment extends SetUserProfileActivity$UserProfileFragment {
    private RadioGroup genderGroup;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle instanceState) {
        final View view = inflater.inflate(R.layout.fragment_gender, null);
        genderGroup = (RadioGroup) view.findViewById(R.id.gender_radio_group);

        return view;
    }

    @Override
    public final Object getValue() {
        Gender gender = null;

        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.male:
                gender = Gender.MALE;
                break;

            case R.id.female:
                gender = Gender.FEMALE;
                break;
        }

        return gender;
    }
}
