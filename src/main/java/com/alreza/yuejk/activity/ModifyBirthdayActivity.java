/*
 * Shows a date picker preset to the stored birthday and sends the chosen date to
 * ApiClient.modifyBirthday. initViews parses the saved yyyy-MM-dd string into the picker's year,
 * zero-based month and day, and falls back to 1 January 1980. On API 11 and above it limits the
 * picker to today and uses spinner style. The save button formats the picked date back to
 * yyyy-MM-dd for the request.
 */
package com.alreza.yuejk.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.request.ModifyBirthdayRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ModifyBirthdayActivity extends BaseActivity {

    private DatePicker datePicker;

    @Override
    protected final void initViews() {

        super.initViews();

        // 设置状况栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));


        // 设置标题
        setTitleText(R.string.yjk_modify_birthday_title_label);
        showLeftButtonOnly();


        datePicker = (DatePicker) findViewById(R.id.date_picker);


        // Defaults used when there is no stored birthday or it cannot be parsed; month 0 is
        // January, as in Calendar and DatePicker.
        int year = 1980;
        int month = 0;
        int day = 1;

        UserInfo userInfo = AppPreferences.getInstance(this).getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.birthday)) {

            try {
                // userInfo.birthday的格式: yyyy-MM-dd
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(userInfo.birthday);
                // Example: "1990-05-20" yields year 1990, month 4 and day 20.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException ex) {
                // On a parse error the defaults are kept, because the fields are assigned only
                // after a successful parse.
                ErrorLogger.log(ex);
            }
        }

        // No change listener is passed; the date is read only when save is clicked.
        datePicker.init(year, month, day, null);

        // DatePicker#setMaxDate(long)的注释如下: Requires API Level 11
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            // 允许选择的最大时间是当前时间
            datePicker.setMaxDate(new Date().getTime());

            // available only for API Level >= 11
            datePicker.setSpinnersShown(true);

            datePicker.setCalendarViewShown(false);
        }


        findViewById(R.id.btn_save).setOnClickListener(this);

    }

    @Override
    protected final void onLeftButtonClick() {

        // 关闭当前窗口
        finish();
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {

            case R.id.btn_save:

                // DatePicker months are zero-based like GregorianCalendar's, so the values pass
                // through unchanged; year 1990, month 4, day 20 formats as "1990-05-20".
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Date date = calendar.getTime();
                String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);

                // 发送请求
                ModifyBirthdayRequest req = new ModifyBirthdayRequest();
                req.birthday = birthday;
                // Nothing else happens here after sending; the outcome is left to
                // ModifyBirthdayCallback.
                ApiClient.getInstance(this).modifyBirthday(new ModifyBirthdayCallback(this), req);

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_birthday);
        initViews();
    }


}
