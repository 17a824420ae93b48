/*
 * Fills MyselfFragment's header with the user's avatar and nickname once user info arrives. Start,
 * finish, failure and refresh events do nothing. A cached reply instead toasts its message and
 * hands control to MyselfFragment.onLoggedOut.
 */
package com.alreza.yuejk.activity.fragment;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.GetUserInfoListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;

final class UserProfileCallback extends GetUserInfoListener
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
  public final void onFailure(ApiResponse paramApiResponse)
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
    // Universal Image Loader loads the avatar with memory and disk caching. The default avatar is
    // shown while loading, for an empty URL and on failure. RGB_565 uses two bytes per pixel
    // instead of the four of ARGB_8888, at the cost of transparency.
    ImageLoader.getInstance().displayImage(localUserInfoResponse.user.avatarUrl, this.fragment.avatarView, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.yjk_myself_default_avatar).showImageForEmptyUri(R.drawable.yjk_myself_default_avatar).showImageOnFail(R.drawable.yjk_myself_default_avatar).bitmapConfig(Bitmap.Config.RGB_565).build());
    this.fragment.nickView.setText(localUserInfoResponse.user.userNick);
  }

  @Override
  public final void onCache(ApiResponse paramApiResponse)
  {
    UserInfoResponse localUserInfoResponse = (UserInfoResponse)paramApiResponse;
    Toast.makeText(this.fragment.getActivity(), localUserInfoResponse.getMessage(), Toast.LENGTH_SHORT).show();
    MyselfFragment.onLoggedOut(this.fragment);
  }

  @Override
  public final void onRefresh(ApiResponse paramApiResponse)
  {
  }
}
