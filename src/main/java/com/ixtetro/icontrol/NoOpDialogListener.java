/*
 * Dialog button listener whose click does nothing and reads none of its state.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class NoOpDialogListener
  implements DialogInterface.OnClickListener
{
  final IControlBaseActivity activity;
  
  NoOpDialogListener(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
