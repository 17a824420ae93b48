/*
 * First step of a flow that sets either a mobile number or a password, chosen by the ACTION extra
 * (0 or 1); in this code the extra only changes the title. Next sends an SMS code request for the
 * typed number, and SetPwdAndMobileSmsCallback also receives that number. When any activity
 * started from here returns RESULT_OK, this screen passes RESULT_OK up and closes, so the flow
 * ends together.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;

public class SetPwdAndMobileActivity1 extends BaseActivity {

    int action;
    private EditText mobileEdit;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        // Any ACTION value other than 0 or 1 leaves the title unset here.
        if (action == 0) {
            setTitleText(R.string.yjk_set_pwd_and_mobile_1_title_label_set_mobile);
        }
        if (action == 1) {
            setTitleText(R.string.yjk_set_pwd_and_mobile_1_title_label_set_pwd);
        }
        showLeftButtonOnly();

        mobileEdit = (EditText) findViewById(R.id.mobile);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here; only the result matters, and a cancelled result leaves
        // this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_next: {
                String mobile = null;
                if (mobileEdit.getText() != null)
                    mobile = mobileEdit.getText().toString();
                SendMobileCodeRequest req = new SendMobileCodeRequest();
                req.mobile = mobile;
                // Type code 7 is sent as given for this request, while PhoneRegActivity sends 2
                // for its own.
                req.type = 7;
                ApiClient.getInstance(this).sendMobileCode(new SetPwdAndMobileSmsCallback(this, mobile), req);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd_and_mobile_1);

        try {
            action = getIntent().getIntExtra("ACTION", 0);
        } catch (final Throwable tr) {
            ErrorLogger.log(tr);
        }
        initViews();
    }
}
