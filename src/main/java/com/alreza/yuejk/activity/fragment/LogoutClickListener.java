/*
 * Dialog button that closes the dialog and then sends a logout request through ApiClient. The
 * reply goes to a LogoutCallback built from this listener, which holds the fragment.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.DialogInterface;

import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.request.LogoutRequest;

final class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  final MyselfFragment fragment;

  LogoutClickListener(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    ApiClient.getInstance(this.fragment.getActivity()).logout(new LogoutCallback(this), new LogoutRequest());
  }
}
