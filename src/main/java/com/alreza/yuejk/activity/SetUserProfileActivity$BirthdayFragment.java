package com.alreza.yuejk.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.alreza.yuejk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 生日选择视图
 */
public class SetUserProfileActivity$BirthdayFragment extends SetUserProfileActivity$UserProfileFragment {
    private DatePicker datePicker;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle instanceState) {
        final View view = inflater.inflate(R.layout.fragment_birthday, null);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        datePicker.init(1980, 0, 1, new BirthdayDateChangedListener(this));

        if (Build.VERSION.SDK_INT >= 11) {
            datePicker.setMaxDate(new Date().getTime());

            datePicker.setSpinnersShown(true);
            datePicker.setCalendarViewShown(false);
        }

        return view;
    }

    @Override
    public final Object getValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new GregorianCalendar(datePicker.getYear(),
                datePicker.getMonth(), datePicker.getDayOfMonth()).getTime());
    }
}
