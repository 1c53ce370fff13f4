package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Drops pending update info and clears the upgrading flag in upgradeHelper, as when no newer
 * version exists.
 */
final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final IControlBaseActivity activity;
  
  CancelDialogListener(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.app.clearUpdateInfo();
    activity.upgradeHelper.finishUpgrade();
    dialog.dismiss();
  }
}
