/*
 * Changes the password after verifying an SMS code sent to the number passed in the MOBILE extra.
 * The resend countdown starts as soon as the screen opens. The send button requests a type 6 code
 * for that number. Confirm sends the entered code with the new password through modifyPassword,
 * and ModifyPwdCallback receives the result.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.ModifyPwdRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

public class ModifyPwdActivity extends BaseActivity {

    private EditText smsCodeEdit;
    TextView sendSmsButton;
    private EditText passwordEdit;

    private String mobile; // 手机号码，从上一页面传递过来的

    /**
     * Remaining resend seconds, reset to 60 by startCountdown.
     */
    int countdown  ;




    /**
     * Each call resets the counter and posts a new ModifyPwdCountdown to the main handler.
     */
    final void startCountdown() {

        countdown = 60;
        mainHandler.post(new ModifyPwdCountdown(this));
    }


    @Override
    protected final void initViews() {

        super.initViews();

        // 设置状况栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));


        // 设置标题
        setTitleText(R.string.yjk_modify_pwd_title_label);
        showLeftButtonOnly();


        smsCodeEdit = (EditText) findViewById(R.id.sms_code);
        sendSmsButton = (TextView) findViewById(R.id.btn_send_sms_code);
        sendSmsButton.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.password);

        findViewById(R.id.btn_confirm).setOnClickListener(this);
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

            case R.id.btn_confirm:

                // 发送请求
                String smsCode = smsCodeEdit.getText()!=null?smsCodeEdit.getText().toString():null;
                // Neither field is checked here; empty strings are sent as typed.
                String pwd = passwordEdit.getText()!=null?passwordEdit.getText().toString():null;
                ModifyPwdRequest req = new ModifyPwdRequest();
                req.code = smsCode;
                req.pwd = pwd;
                ApiClient.getInstance(this).modifyPassword(new ModifyPwdCallback(this), req);

                break;

            case R.id.btn_send_sms_code:

                // 发送请求，获取一次性验证码
                SendMobileCodeRequest req1 = new SendMobileCodeRequest();
                // mobile comes only from the intent; this screen has no field for it.
                req1.mobile = mobile;
                req1.type = 6; // 6 密码修改
                ApiClient.getInstance(this).sendMobileCode(new ModifyPwdSmsCallback(this), req1);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);

        try {
            mobile = getIntent().getStringExtra("MOBILE");
            // finish() does not end onCreate, so initViews and the countdown below still run.
            if (TextUtils.isEmpty(mobile)) {
                finish();
            }
        } catch (Throwable ex) {
            // A failure while reading the extra is logged, and the screen is still built.
            ErrorLogger.log(ex);
        }

        initViews();
        startCountdown(); // 自动启动倒计时
    }


}
