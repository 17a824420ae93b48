/*
 * Second step of phone registration. It receives a phone number in the EXTRA_PHONE_NUMBER extra,
 * lets the user request an SMS code for it, and then submits code, number and password in a
 * RegisterRequest. onCreate reads the number, builds the views and starts a countdown from 60 that
 * PhoneRegCountdown runs on mainHandler using the shared countdown field. Back, whether from the
 * title button or the hardware key, simply closes the screen.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.RegisterRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;

public class PhoneRegActivity extends BaseActivity {

    private String phone;

    private EditText smsCodeEdit;
    TextView sendSmsButton;
    /**
     * Remaining countdown steps, set to 60 by startCountdown. It is package-private so
     * PhoneRegCountdown, in the same package, can reach it together with sendSmsButton.
     */
    int countdown;

    private EditText passwordEdit;

    final void startCountdown() {
        countdown = 60;
        // The countdown is posted rather than run inline, so its first step happens on the main
        // thread's queue after this call returns.
        mainHandler.post(new PhoneRegCountdown(this));
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_phone_reg_title_text);
        rightButton.setVisibility(View.INVISIBLE);

        smsCodeEdit = (EditText) findViewById(R.id.sms_code);
        sendSmsButton = (TextView) findViewById(R.id.btn_send_sms_code);
        sendSmsButton.setOnClickListener(this);

        passwordEdit = (EditText) findViewById(R.id.password);
        findViewById(R.id.btn_phone_reg).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_send_sms_code: {
                SendMobileCodeRequest request = new SendMobileCodeRequest();
                // The phone number comes from the intent, not from a field on this screen.
                request.mobile = phone;
                request.type = 2;
                ApiClient.getInstance(this).sendMobileCode(new PhoneRegSmsCallback(this), request);
                break;
            }
            case R.id.btn_phone_reg: {
                String smsCode = null;
                if (smsCodeEdit.getText() != null)
                    smsCode = smsCodeEdit.getText().toString();
                String password = null;
                if (passwordEdit.getText() != null)
                    password = passwordEdit.getText().toString();
                RegisterRequest request = new RegisterRequest();
                request.mobile = phone;
                request.code = smsCode;
                request.pwd = password;
                ApiClient.getInstance(this).register(new PhoneRegCallback(this), request);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_reg);

        try {
            phone = getIntent().getStringExtra("EXTRA_PHONE_NUMBER");
            if (TextUtils.isEmpty(phone)) {
                finish();
            }
        } catch (final Throwable tr) {
            ErrorLogger.log(tr);
        }

        initViews();
        this.startCountdown();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent evt) {
        // The back key is handled on release and finishes directly. It returns true so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, evt);
        }
    }
}
