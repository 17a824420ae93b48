/*
 * Dialog button handler for MyselfFragment that only closes the dialog and does nothing else.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final MyselfFragment fragment;

  DismissClickListener(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
