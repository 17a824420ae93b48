/*
 * Collects an account and password and sends a login request, whose result goes to a callback
 * given this activity. Registration, through the right title button, and password recovery,
 * through the forgot button, are started for a result with request codes 1001 and 1002. An OK
 * result from either closes this screen with OK, so the caller sees success the same way whichever
 * path was taken.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.LoginRequest;

public class LoginActivity extends BaseActivity {
    private EditText accountInput;
    private EditText passwordInput;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_login_title_text);
        rightButton.setText(R.string.yjk_login_right_title_btn_text);

        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_forget_pwd).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected final void onRightButtonClick() {
        // GetRegCodeActivity can in turn open this screen for a result, and each level passes
        // RESULT_OK back before finishing.
        startActivityForResult(new Intent(this, GetRegCodeActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Codes other than 1001 and 1002, and any result other than OK, are ignored and leave
            // the screen open.
            switch (requestCode) {
                case 1001:
                    setResult(RESULT_OK);
                    finish();
                    break;

                case 1002:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // A null Editable leaves the matching request field null rather than an empty
                // string.
                String account = accountInput.getText() != null ? accountInput.getText().toString() : null;
                String password = passwordInput.getText() != null ? passwordInput.getText().toString() : null;
                LoginRequest request = new LoginRequest();
                request.name = account;
                request.password = password;
                ApiClient.getInstance(this).login(new LoginCallback(this), request);
                break;

            case R.id.btn_forget_pwd:
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), 1002);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initViews so its findViewById lookups find the input fields and
        // buttons.
        setContentView(R.layout.activity_login);

        initViews();
    }
}
