package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.CrowdApi;
import com.alreza.yuejk.biz.dataobject.Gender;
import com.alreza.yuejk.biz.request.SetUserByDeviceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetUserProfileActivity extends BaseActivity {

  /**
   * 新用户资料填写
   */


  //视图
  private ViewPager viewPager;

  //数据
  List fragments = new ArrayList<>();
  /**
   * 要显示的资料页标识, 可由启动时传入
   */
  List itemLabels = new ArrayList<>();

  //数据状态
  boolean modified;

  @Override
  protected final void initViews() {
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

    viewPager = (ViewPager) findViewById(R.id.view_pager);
    //cancel
    ((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(this);
    //ok/next
    confirmButton = (TextView) findViewById(R.id.btn_confirm);
    confirmButton.setOnClickListener(this);

    viewPager.setAdapter(new SetUserProfilePagerAdapter(this, f()));
    //next -- ok
    viewPager.a(new ProfilePageChangeListener(this));

    updateConfirmButton(viewPager.b());
  }

  private TextView confirmButton;

  final void updateConfirmButton(final int targetPosition) {
    //更改next/ok按钮的样式
    if (targetPosition == viewPager.a().b() - 1) {
      confirmButton.setBackgroundResource(R.drawable.yjk_blue_btn_selector);
      confirmButton.setText(R.string.yjk_set_user_profile_btn_text_confirm);
    } else {
      confirmButton.setBackgroundResource(R.drawable.yjk_orange_btn_selector);
      confirmButton.setText(R.string.yjk_set_user_profile_btn_text_next);
    }
  }

  static boolean setModified(SetUserProfileActivity activity) {
    activity.modified = true;
    return true;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.btn_cancel: {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        break;
      }
      case R.id.btn_confirm: {
        int currentItem = viewPager.b();
        if (currentItem != viewPager.a().b() - 1) {
          viewPager.setCurrentItem(currentItem + 1, true);
          break;
        }
        //提交所有内容
        SetUserByDeviceRequest request = new SetUserByDeviceRequest();
        for (SetUserProfileActivity$UserProfileFragment fragment : (List<SetUserProfileActivity$UserProfileFragment>) fragments) {
          Object value = fragment.getValue();

          //赋值gender, birthday, tags

          if (value instanceof Gender) {
            request.gender = (Gender) value;
          }

          if (value instanceof String) {
            request.birthday = (String) value;
          }

          if (value instanceof List) {
            request.tags = (List) value;
          }
        }
        CrowdApi.getInstance(this).send(new SetUserProfileCallback(this), request);
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_user_profile);

    if (getIntent().getStringArrayExtra("ITEMS") != null) {
      itemLabels.addAll(Arrays.asList(getIntent().getStringArrayExtra("ITEMS")));
    } else {
      //默认显示全部页面
      itemLabels.add("1");
      itemLabels.add("2");
      itemLabels.add("3");
    }

    initViews();

  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    //屏蔽返回键
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }
}
