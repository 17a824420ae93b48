/*
 * Lets the user choose male or female and sends the choice through ApiClient.modifyGender.
 * initViews checks the radio button that matches the stored user's gender. The save button maps
 * the checked radio id back to a Gender for the request, whose result goes to
 * ModifyGenderCallback.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.dataobject.Gender;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.request.ModifyGenderRequest;
import com.alreza.yuejk.util.StatusBarUtils;

public class ModifyGenderActivity extends BaseActivity {

    private RadioGroup genderGroup;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;


    @Override
    protected final void initViews() {

        super.initViews();

        // 设置状况栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));


        // 设置标题
        setTitleText(R.string.yjk_modify_gender_title_label);
        showLeftButtonOnly();


        genderGroup = (RadioGroup) findViewById(R.id.gender_radio_group);
        maleRadio = (RadioButton) findViewById(R.id.male);
        femaleRadio = (RadioButton) findViewById(R.id.female);


        // 获取当前的gender
        UserInfo userInfo = AppPreferences.getInstance(this).getUserInfo();

        // With no stored user or gender, or with a gender other than MALE or FEMALE, no button is
        // pre-checked.
        if (userInfo != null && userInfo.gender != null) {
            switch (userInfo.gender) {

                case MALE:
                    maleRadio.setChecked(true);
                    break;

                case FEMALE:
                    femaleRadio.setChecked(true);
                    break;
            }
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

                Gender gender = null;
                // getCheckedRadioButtonId returns -1 when nothing is checked; that matches neither
                // case and leaves gender null.
                int selectedId = genderGroup.getCheckedRadioButtonId();
                switch (selectedId) {

                    case R.id.male:
                        gender = Gender.MALE;
                        break;

                    case R.id.female:
                        gender = Gender.FEMALE;
                        break;
                }

                // The request is sent even when gender is null.
                ModifyGenderRequest req = new ModifyGenderRequest();
                req.gender = gender;
                ApiClient.getInstance(this).modifyGender(new ModifyGenderCallback(this), req);

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_gender);
        initViews();
    }


}
