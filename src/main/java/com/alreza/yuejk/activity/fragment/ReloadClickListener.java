/*
 * Click handler that calls MyselfFragment.onTabSelected with null, repeating the fragment's
 * tab-selection handling.
 */
package com.alreza.yuejk.activity.fragment;

import android.view.View;

final class ReloadClickListener
  implements View.OnClickListener
{
  final MyselfFragment fragment;

  ReloadClickListener(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onTabSelected(null);
  }
}
