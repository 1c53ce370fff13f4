package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Drops pending update info and resumes activityManager, undoing the pause taken when a download
 * starts.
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
    activity.activityManager.resume();
    dialog.dismiss();
  }
}
