/*
 * Collects an SMS verification code and a password for the phone number passed in the launching
 * intent, then submits them with that number. onCreate reads the "ACTION" and "MOBILE" extras,
 * builds the views with a title chosen by the mode, and starts a 60-second countdown right away.
 * The send button asks for a new code for the same number, and the confirm button posts number,
 * code and password. Each reply goes to its own callback object holding this activity.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;
import com.alreza.yuejk.biz.request.SetPwdAndMobileRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

public class SetPwdAndMobileActivity2 extends BaseActivity {

  /**
   * 操作类型
   */
  private int mode;
  private String mobile;

  @Override
  protected final void initViews() {
    super.initViews();
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

    // Mode 0 and mode 1 choose different titles, and any other value leaves the title unset.
    if (mode == 0) {
      setTitleText(R.string.yjk_set_pwd_and_mobile_1_title_label_set_mobile);
    }
    if (mode == 1) {
      setTitleText(R.string.yjk_set_pwd_and_mobile_1_title_label_set_pwd);
    }

    showLeftButtonOnly();

    smsCodeInput = (EditText) findViewById(R.id.sms_code);
    sendSmsButton = (TextView) findViewById(R.id.btn_send_sms_code);
    sendSmsButton.setOnClickListener(this);
    passwordInput = (EditText) findViewById(R.id.password);
    findViewById(R.id.btn_confirm).setOnClickListener(this);
  }

  @Override
  protected final void onLeftButtonClick() {
    finish();
  }

  /**
   * Package-visible, like sendSmsButton, so helper classes in this package that hold the activity
   * can reach it; startCountdown sets it to 60.
   */
  int countdownSeconds;
  private EditText smsCodeInput;
  private EditText passwordInput;
  TextView sendSmsButton;

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.btn_send_sms_code: {
        //发送验证码
        SendMobileCodeRequest request = new SendMobileCodeRequest();
        request.mobile = mobile;
        request.type = 7;

        ApiClient.getInstance(this).sendMobileCode(new SetPwdAndMobileSmsSendCallback(this), request);
        break;
      }

      case R.id.btn_confirm: {
        //提交

        //验证码
        String smsCode = null;
        // No emptiness or length check runs before the request is built, so an empty code is sent
        // as an empty string.
        if (smsCodeInput.getText() != null) {
          smsCode = smsCodeInput.getText().toString();
        }

        //密码
        String pwd = null;
        if (passwordInput.getText() != null) {
          pwd = passwordInput.getText().toString();
        }

        SetPwdAndMobileRequest request = new SetPwdAndMobileRequest();
        request.mobile = mobile;
        request.code = smsCode;
        request.pwd = pwd;

        ApiClient.getInstance(this).setPasswordAndMobile(new SetPwdAndMobileSubmitCallback(this), request);
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_set_pwd_and_mobile_2);

    try {
      //操作类型
      mode = getIntent().getIntExtra("ACTION", 0);
      //手机号
      mobile = getIntent().getStringExtra("MOBILE");

      // finish() only schedules closing and execution continues, so initViews and the countdown
      // still run for an empty number.
      if (TextUtils.isEmpty(mobile)) {
        finish();
      }
    } catch (Throwable e) {
      ErrorLogger.log(e);
    }

    initViews();
    // Runs on every creation, so the countdown starts without the user pressing send.
    startCountdown();
  }

  final void startCountdown() {
    countdownSeconds = 60;
    mainHandler.post(new SmsCountdownRunnable(this));
  }
}
