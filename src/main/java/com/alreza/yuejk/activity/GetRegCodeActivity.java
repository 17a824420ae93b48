/*
 * Lets the user enter a phone number, accept the agreement and ask for a code. The send button
 * starts enabled only while the agreement box is checked, and both the text watcher and the check
 * listener are given this activity. Pressing the button builds a code request from the typed
 * number and passes it to the API client with a callback that also receives the number. The title
 * bar's right button opens LoginActivity for a result, and an OK result from there closes this
 * screen with OK too.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;

public class GetRegCodeActivity extends BaseActivity {
    private EditText phoneNumberInput;
    /**
     * Left package-visible, unlike the input field; its enabled state is first taken from the
     * agreement box below.
     */
    View regCodeButton;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_get_reg_code_title_text);
        rightButton.setText(R.string.yjk_get_reg_code_right_title_btn_text);

        phoneNumberInput = (EditText) findViewById(R.id.phone_number);
        phoneNumberInput.addTextChangedListener(new GetRegCodeTextWatcher(this));

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox_agreement);
        checkBox.setOnCheckedChangeListener(new GetRegCodeCheckListener(this));

        findViewById(R.id.btn_agreement).setOnClickListener(this);
        regCodeButton = findViewById(R.id.btn_get_reg_code);
        regCodeButton.setOnClickListener(this);

        // Matches the button to the box's state at creation, since the check-change listener only
        // fires on later changes.
        regCodeButton.setEnabled(checkBox.isChecked());
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected final void onRightButtonClick() {
        startActivityForResult(new Intent(this, LoginActivity.class), 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is passed on; a cancelled login leaves this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_agreement:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("EXTRA_URL", "http://m.healthapp.example/terms.html");
                startActivity(intent);
                break;

            case R.id.btn_get_reg_code:
                // A null Editable gives a null mobile, which is still put into the request and
                // sent.
                String mobile = phoneNumberInput.getText() != null ? phoneNumberInput.getText().toString() : null;
                SendMobileCodeRequest request = new SendMobileCodeRequest();
                request.type = 2;
                request.mobile = mobile;
                ApiClient.getInstance(this).sendMobileCode(new GetRegCodeCallback(this, mobile), request);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before initViews, whose findViewById calls depend on it.
        setContentView(R.layout.activity_get_reg_code);

        initViews();
    }
}
