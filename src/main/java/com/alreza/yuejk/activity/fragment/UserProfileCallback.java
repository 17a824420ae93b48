package com.alreza.yuejk.activity.fragment;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.UserInfoCallback;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;

/**
 * Fills the avatar and nickname from the fetched user info.
 */
final class UserProfileCallback extends UserInfoCallback
{
  final MyselfFragment fragment;

  UserProfileCallback(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onError(ApiResponse paramApiResponse)
  {
  }

  @Override
  public final void onFinish()
  {
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    UserInfoResponse localUserInfoResponse = (UserInfoResponse)paramApiResponse;
    // The default avatar is set for the loading, empty-URL and failed cases, and the image is
    // decoded as RGB_565.
    f_2.a().a(localUserInfoResponse.user.avatarUrl, this.fragment.avatarView, new e_2().a().b().b(R.drawable.yjk_myself_default_avatar).a(R.drawable.yjk_myself_default_avatar).c(R.drawable.yjk_myself_default_avatar).a(Bitmap.Config.RGB_565).c());
    this.fragment.nickView.setText(localUserInfoResponse.user.nickname);
  }

  @Override
  public final void onFailure(ApiResponse paramApiResponse)
  {
    UserInfoResponse localUserInfoResponse = (UserInfoResponse)paramApiResponse;
    Toast.makeText(this.fragment.i(), localUserInfoResponse.getMessage(), 0).show();
    // Called after the toast so the fragment can react to the failed lookup.
    this.fragment.onUserInfoFailed();
  }

  @Override
  public final void onOtherFailure(ApiResponse paramApiResponse)
  {
  }
}
