/*
 * Opens UserProfileActivity for a result with request code 1001. This differs from the 1002 used
 * when a health record is opened, so MyselfFragment can tell the two replies apart.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.alreza.yuejk.activity.UserProfileActivity;

final class ProfileClickListener
  implements View.OnClickListener
{
  final MyselfFragment fragment;

  ProfileClickListener(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getActivity(), UserProfileActivity.class);
    this.fragment.startActivityForResult(localIntent, 1001);
  }
}
