/*
 * Screen that lets the user type a new user name and send it to the server. onCreate inflates the
 * layout and then calls initViews, which must run after setContentView because it looks up the
 * name field and save button. The save button routes clicks to onClick, which builds a
 * ModifyUserNameRequest and hands the response to ModifyUserNameCallback.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.ModifyUserNameRequest;

public class ModifyUserNameActivity extends BaseActivity {

    private EditText nameEdit;

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_modify_user_name_title_label);
        showLeftButtonOnly();

        nameEdit = (EditText) findViewById(R.id.username);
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
                // The name stays null if the field has no text object, so the request can carry
                // null rather than an empty string.
                String name = null;
                if (nameEdit.getText() != null)
                    name = nameEdit.getText().toString();
                ModifyUserNameRequest req = new ModifyUserNameRequest();
                req.name = name;
                ApiClient.getInstance(this).modifyUserName(new ModifyUserNameCallback(this), req);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);

        initViews();
    }
}
