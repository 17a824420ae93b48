/*
 * Screen where the user enters a new password and confirms it. The click handler wraps the text in
 * a ResetPwdRequest with type 1 and leaves the outcome to ResetPwdCallback. onCreate must set the
 * layout before initViews, which finds the password field and confirm button.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.ResetPwdRequest;

public class ResetPwdActivity extends BaseActivity {

    private EditText passwordEdit;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_reset_pwd_title_text);
        showLeftButtonOnly();

        passwordEdit = (EditText) findViewById(R.id.password);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_confirm: {
                String password = null;
                // A missing text object leaves the password null, and it is passed on unchanged;
                // no length or emptiness check is made here.
                if (passwordEdit.getText() != null)
                    password = passwordEdit.getText().toString();
                ResetPwdRequest req = new ResetPwdRequest();
                req.type = 1;
                req.newPwd = password;
                ApiClient.getInstance(this).resetPassword(new ResetPwdCallback(this), req);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initViews();
    }
}
