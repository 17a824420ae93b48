/*
 * Shows the signed-in user's profile rows and opens an editor screen for each one. initViews wires
 * the rows and then shows the cached UserInfo from AppPreferences, or fetches it from the server
 * when none is cached. Most editors are started for a result with their own request code, and
 * onActivityResult fetches the info again after a successful edit. The avatar flow passes the
 * image picker's result on to ClipImageActivity first. The username, mobile and password rows
 * fetch fresh user info before anything else and pass it to a callback that holds this activity.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.request.GetUserInfoRequest;
import com.alreza.yuejk.util.StatusBarUtils;

import java.util.List;

/**
 * "个人信息"页面
 *
 */
public class UserProfileActivity extends BaseActivity {

  /**
   * 头像
   */
  private ImageView avatar;
  /**
   * 用户名行
   */
  private View usernameRow;
  /**
   * 用户名箭头
   */
  private View usernameArrow;
  /**
   * 用户名
   */
  private TextView usernameText;
  /**
   * 用户昵称
   */
  private TextView nicknameText;
  /**
   * 手机号
   */
  private TextView mobileText;
  /**
   * 性别
   */
  private TextView genderText;
  /**
   * 生日
   */
  private TextView birthdayText;

  /**
   * Static bridge that lets classes outside the activity reach the private showUserInfo.
   */
  static void onUserInfoLoaded(UserProfileActivity activity, UserInfo info) {
    activity.showUserInfo(info);
  }

  @Override
  protected final void initViews() {
    super.initViews();
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));
    setTitleText(R.string.yjk_user_profile_title_label);
    showLeftButtonOnly();

    //头像
    findViewById(R.id.avatar_li).setOnClickListener(this);
    avatar = (ImageView) findViewById(R.id.avatar);

    //用户名
    usernameRow = findViewById(R.id.username_li);
    usernameRow.setOnClickListener(this);
    usernameArrow = findViewById(R.id.username_li_arrow);
    //用户昵称
    findViewById(R.id.usernick_li).setOnClickListener(this);
    //手机号
    findViewById(R.id.mobile_li).setOnClickListener(this);
    //性别
    findViewById(R.id.gender_li).setOnClickListener(this);
    //生日
    findViewById(R.id.birthday_li).setOnClickListener(this);
    //收货地址列表
    findViewById(R.id.address_li).setOnClickListener(this);
    //更改密码
    findViewById(R.id.password_li).setOnClickListener(this);
    //账号绑定列表
    findViewById(R.id.social_account_li).setOnClickListener(this);

    usernameText = (TextView) findViewById(R.id.username);
    nicknameText = (TextView) findViewById(R.id.usernick);
    mobileText = (TextView) findViewById(R.id.mobile);
    genderText = (TextView) findViewById(R.id.gender);
    birthdayText = (TextView) findViewById(R.id.birthday);

    //得到用户信息
    UserInfo info = AppPreferences.getInstance(this).getUserInfo();
    if (info != null) {
      showUserInfo(info);
    } else {
      loadUserInfo();
    }
  }

  private void showUserInfo(UserInfo info) {
    //头像
    ImageLoader.getInstance().displayImage(info.avatarUrl, avatar);

    //用户名
    usernameRow.setClickable(info.allowModifyUserName);
    //箭头是否显示
    usernameArrow.setVisibility(info.allowModifyUserName ? View.VISIBLE : View.INVISIBLE);
    usernameText.setText(info.userName);
    nicknameText.setText(info.userNick);
    //手机号
    mobileText.setText(info.mobile);
    //性别
    genderText.setText(info.gender != null ? info.gender.getLabel() : getString(R.string.yjk_user_profile_li_gender_unset));
    //生日
    birthdayText.setText(info.birthday);
  }

  //加载用户信息
  private void loadUserInfo() {
    // The reply goes to UserProfileLoadCallback, and this method returns before it arrives.
    ApiClient.getInstance(this).getUserInfo(new UserProfileLoadCallback(this), new GetUserInfoRequest());
  }

  @Override
  protected final void onLeftButtonClick() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Canceled results are ignored for every request code.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1001: {
          // Only the first selected path is cropped; the crop runs under 10011, and success there
          // reloads the info.
          List<String> imagePaths = data.getStringArrayListExtra("select_result");
          Intent intent = new Intent(this, ClipImageActivity.class);
          intent.putExtra("SOURCE_PATH", imagePaths.get(0));
          startActivityForResult(intent, 10011);
          break;
        }
        case 1002: {
          //更改用户名成功, 重新load
          loadUserInfo();
          break;
        }
        case 1003: {
          //更改昵称成功,重新load
          loadUserInfo();
          break;
        }
        case 1004: {
          loadUserInfo();
          break;
        }
        case 1005: {
          //更改性别成功
          loadUserInfo();
          break;
        }
        case 1006: {
          //更改生日成功
          loadUserInfo();
          break;
        }
        case 10011: {
          //修改头像成功
          loadUserInfo();
          break;
        }

        // Opens the username editor under 1002, so a successful rename ends up in the 1002 reload.
        case 10021: {
          //修改用户名
          startActivityForResult(new Intent(this, ModifyUserNameActivity.class), 1002);
          break;
        }

        default: {
          break;
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.avatar_li: {
        //上传头像
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, 1001);
        break;
      }
      case R.id.username_li: {
        //更改用户名
        ApiClient.getInstance(this).getUserInfo(new ModifyUserNameCheckCallback(this), new GetUserInfoRequest());
        break;
      }
      case R.id.usernick_li: {
        //更改昵称
        startActivityForResult(new Intent(this, ModifyUserNickActivity.class), 1003);
        break;
      }
      case R.id.mobile_li: {
        //更改手机号
        ApiClient.getInstance(this).getUserInfo(new ModifyMobileCheckCallback(this), new GetUserInfoRequest());
        break;
      }
      case R.id.gender_li: {
        //性别
        startActivityForResult(new Intent(this, ModifyGenderActivity.class), 1005);
        break;
      }
      case R.id.birthday_li: {
        //生日
        startActivityForResult(new Intent(this, ModifyBirthdayActivity.class), 1006);
        break;
      }
      case R.id.address_li: {
        //收货地址
        startActivity(new Intent(this, MyAddressActivity.class));
        break;
      }
      case R.id.password_li: {
        //更改密码
        ApiClient.getInstance(this).getUserInfo(new CheckPwdEntryCallback(this), new GetUserInfoRequest());
        break;
      }
      case R.id.social_account_li: {
        Toast.makeText(this, "TODO", Toast.LENGTH_SHORT).show();
        //社会化绑定列表
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_user_profile);

    initViews();
  }


}
