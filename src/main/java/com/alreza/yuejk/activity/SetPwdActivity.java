/*
 * Screen that takes a password and sends it in a SetPwdRequest when the next button is pressed,
 * with SetPwdCallback receiving the response. initViews relies on the layout set in onCreate to
 * find the field and button.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.SetPwdRequest;

public class SetPwdActivity extends BaseActivity {

    private EditText passwordEdit;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_set_pwd_title_label);
        showLeftButtonOnly();

        passwordEdit = (EditText) findViewById(R.id.password);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_next: {
                String password = null;
                // Null text leaves the password null, and the value goes into the request without
                // trimming or a length check.
                if (passwordEdit.getText() != null)
                    password = passwordEdit.getText().toString();
                SetPwdRequest req = new SetPwdRequest();
                req.pwd = password;
                ApiClient.getInstance(this).setPassword(new SetPwdCallback(this), req);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        initViews();
    }
}
