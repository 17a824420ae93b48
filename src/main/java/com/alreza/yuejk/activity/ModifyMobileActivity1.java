/*
 * First step of changing the account's mobile number. The old number arrives in the OLD_MOBILE
 * extra and is shown read-only. The send button requests a type 4 SMS code for that old number,
 * and the next button submits that code with the new number through modifyMobile. Any successful
 * result from an activity started for a result is passed straight back to this activity's caller.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.ModifyMobileRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

public class ModifyMobileActivity1 extends BaseActivity {

    /**
     * Number the verification SMS goes to; the activity finishes when the extra is missing or
     * empty.
     */
    private String oldMobile;
    private EditText smsCodeEdit;
    TextView sendSmsButton;
    private EditText newMobileEdit;
    /**
     * Seconds left on the resend countdown; startCountdown sets it to 60.
     */
    int countdown;

    /**
     * Restarts at 60 whenever it is called. SmsCountdownTask runs on the main handler
     * and reads countdown and sendSmsButton, which is why they are not private.
     */
    final void startCountdown() {

        countdown = 60;
        mainHandler.post(new SmsCountdownTask(this));
    }


    @Override
    protected final void initViews() {

        super.initViews();

        // 设置状况栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));


        // 设置标题
        setTitleText(R.string.yjk_modify_mobile_1_title_label);
        showLeftButtonOnly();


        // oldMobile must be read in onCreate before initViews, since it is shown here.
        TextView oldMobileView = (TextView) findViewById(R.id.old_mobile);
        oldMobileView.setText(oldMobile);
        smsCodeEdit = (EditText) findViewById(R.id.sms_code);
        sendSmsButton = (TextView) findViewById(R.id.btn_send_sms_code);
        sendSmsButton.setOnClickListener(this);
        newMobileEdit = (EditText) findViewById(R.id.new_mobile);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {

        // 关闭当前窗口
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, is forwarded as RESULT_OK and closes this
        // screen.
        if (resultCode == RESULT_OK) {

            // 第2步修改手机号码倍功，继续向上一个窗口返回成功状态码
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {

            case R.id.btn_send_sms_code:

                // 发送请求，获取一次性验证码
                SendMobileCodeRequest req1 = new SendMobileCodeRequest();
                req1.mobile = oldMobile;
                req1.type = 4;     // 4 原手机修改
                ApiClient.getInstance(this).sendMobileCode(new SendSmsCodeCallback(this), req1);

                break;

            case R.id.btn_next:

                // 下一步操作

                String code = smsCodeEdit.getText() != null ? smsCodeEdit.getText().toString() : null;
                // The new number is sent with the code received on the old number, and it is also
                // handed to ModifyMobileCallback.
                String newMobile = newMobileEdit.getText() != null ? newMobileEdit.getText().toString() : null;

                // 发送请求
                ModifyMobileRequest req = new ModifyMobileRequest();
                req.code = code;
                req.mobile = newMobile;
                ApiClient.getInstance(this).modifyMobile(new ModifyMobileCallback(this, newMobile), req);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile_1);

        try {
            oldMobile = getIntent().getStringExtra("OLD_MOBILE");
            // finish() does not end onCreate, so initViews below still runs before the activity
            // closes.
            if (TextUtils.isEmpty(oldMobile)) {
                finish();
            }
        } catch (Throwable ex) {
            // A failure while reading the extra is logged, and the screen is still built.
            ErrorLogger.log(ex);
        }

        initViews();
    }

}
