/*
 * Second step of changing the mobile number: it verifies and binds the new number passed in the
 * NEW_MOBILE extra. onCreate starts the 60-second resend countdown at once. The send button
 * requests a type 5 SMS code for the new number. Confirm sends only the entered code through
 * bindMobile, and ModifyMobile2Callback handles the result.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.BindMobileRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

public class ModifyMobileActivity2 extends BaseActivity {

    private EditText smsCodeEdit;
    TextView sendSmsButton;

    private String newMobile; // 新手机号码，上一步传递过来的

    /**
     * Seconds left before another code can be requested.
     */
    int countdown;

    /**
     * Each call resets the counter to 60 and posts a new Mobile2CountdownTask to the main handler.
     */
    final void startCountdown() {

        countdown = 60;
        mainHandler.post(new Mobile2CountdownTask(this));
    }


    @Override
    protected final void initViews() {

        super.initViews();

        // 设置状况栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));


        // 设置标题
        setTitleText(R.string.yjk_modify_mobile_2_title_label);
        showLeftButtonOnly();

        smsCodeEdit = (EditText) findViewById(R.id.sms_code);
        sendSmsButton = (TextView) findViewById(R.id.btn_send_sms_code);
        sendSmsButton.setOnClickListener(this);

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

            case R.id.btn_send_sms_code:

                // 发送请求，获取一次性验证码
                SendMobileCodeRequest req1 = new SendMobileCodeRequest();
                // The code goes to the new number, not to the old one used in the first step.
                req1.mobile = newMobile;
                req1.type = 5; // 5 绑定手机
                ApiClient.getInstance(this).sendMobileCode(new Mobile2SendSmsCallback(this), req1);

                break;

            case R.id.btn_confirm:

                // 发送请求
                String code = smsCodeEdit.getText()!=null?smsCodeEdit.getText().toString():null;
                // The request carries only the code; the number being bound is not part of it.
                BindMobileRequest req = new BindMobileRequest();
                req.code = code;
                ApiClient.getInstance(this).bindMobile(new ModifyMobile2Callback(this), req);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile_2);

        try {
            // Read before initViews so the send button has a number to use.
            newMobile = getIntent().getStringExtra("NEW_MOBILE");
            if (TextUtils.isEmpty(newMobile)) {
                finish();
            }
        } catch (Throwable ex) {
            ErrorLogger.log(ex);
        }

        initViews();
        // Starts as soon as the views exist, before the user has pressed send.
        startCountdown(); // 自动启动倒计时
    }


}
