package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Confirming stops the download in upgradeHelper first, then discards any stored update info held by app.
 */
final class ResetConfirmListener
  implements DialogInterface.OnClickListener
{
  final IControlBaseActivity activity;
  
  ResetConfirmListener(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.upgradeHelper.stopUpgrade();
    activity.app.clearUpdateInfo();
  }
}
