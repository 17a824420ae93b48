/*
 * Recovers access through an SMS code: the send button asks the server for a code for the typed
 * phone number, and the next button signs in with that number and the code. Responses are handled
 * by ForgetPwdSmsCallback and ForgetPwdLoginCallback. When any activity started from here returns
 * RESULT_OK, this screen closes with RESULT_OK too.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.LoginByCodeRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;

public class ForgetPwdActivity extends BaseActivity {

    private EditText phoneInput;
    private EditText smsCodeInput;

    TextView sendSmsButton;

    int countdownSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        initViews();
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));
        setTitleText(R.string.yjk_forget_pwd_title_text);
        showLeftButtonOnly();

        phoneInput = (EditText) findViewById(R.id.phone_number);
        smsCodeInput = (EditText) findViewById(R.id.sms_code);

        sendSmsButton = (TextView) findViewById(R.id.btn_send_sms_code);
        sendSmsButton.setOnClickListener(this);

        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is passed up; unlike the crowd picker, any returned data is
        // dropped.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        String phone;
        SendMobileCodeRequest request;

        switch (v.getId()) {
            case R.id.btn_send_sms_code:

                // No validation here: an empty field is sent as an empty string, and a null
                // Editable as null.
                phone = phoneInput.getText() != null ?
                        phoneInput.getText().toString() : null;
                request = new SendMobileCodeRequest();
                request.mobile = phone;
                // The type is fixed at 3 for every code request sent from this screen.
                request.type = 3;

                ApiClient.getInstance(ForgetPwdActivity.this).sendMobileCode(
                        new ForgetPwdSmsCallback(this), request
                );
                break;

            case R.id.btn_next:

                phone = phoneInput.getText() != null ?
                        phoneInput.getText().toString() : null;
                // Phone and code go to the server as typed, without trimming or checks.
                String smsCode = smsCodeInput.getText() != null ?
                        smsCodeInput.getText().toString() : null;

                LoginByCodeRequest loginRequest = new LoginByCodeRequest();
                loginRequest.mobile = phone;
                loginRequest.code = smsCode;
                ApiClient.getInstance(ForgetPwdActivity.this).loginByCode(
                        new ForgetPwdLoginCallback(this), loginRequest);
                break;
        }
    }

}
