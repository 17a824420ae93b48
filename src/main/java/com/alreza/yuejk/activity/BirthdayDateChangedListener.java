/*
 * Receives date changes from the birthday fragment's DatePicker but does nothing with them, so the
 * picked date is not stored by this listener.
 */
package com.alreza.yuejk.activity;

import android.widget.DatePicker;

import com.alreza.yuejk.activity.SetUserProfileActivity.BirthdayFragment;

final class BirthdayDateChangedListener implements DatePicker.OnDateChangedListener {
  final BirthdayFragment fragment;

  BirthdayDateChangedListener(BirthdayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
  }
}
