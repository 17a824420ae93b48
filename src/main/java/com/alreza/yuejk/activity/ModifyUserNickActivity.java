/*
 * Screen for editing the user's nickname. It pre-fills the field from the user info stored in
 * AppPreferences, and on save it sends the field's text in a ModifyUserNickRequest, leaving the
 * response to ModifyUserNickCallback. initViews runs from onCreate after setContentView, since it
 * needs the inflated views.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.request.ModifyUserNickRequest;

public class ModifyUserNickActivity extends BaseActivity {

    private EditText nickEdit;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_modify_user_nick_title_label);
        showLeftButtonOnly();

        nickEdit = (EditText) findViewById(R.id.usernick);
        UserInfo userInfo = AppPreferences.getInstance(this).getUserInfo();
        // The stored nickname is copied in only when a user info exists and its nickname is
        // non-empty; otherwise the field keeps its layout default.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userNick)) {
            nickEdit.setText(userInfo.userNick);
            // Places the cursor after the last character, so further typing appends. For example,
            // a 5-letter nick leaves the cursor at index 5.
            nickEdit.setSelection(userInfo.userNick.length());
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_save: {
                String name = null;
                if (nickEdit.getText() != null)
                    name = nickEdit.getText().toString();
                ModifyUserNickRequest req = new ModifyUserNickRequest();
                req.name = name;
                ApiClient.getInstance(this).modifyUserNick(new ModifyUserNickCallback(this), req);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_nick);

        initViews();
    }
}
