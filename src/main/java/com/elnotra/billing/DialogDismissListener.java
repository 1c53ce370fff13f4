/*
 * When the charge-gold-coins prompt closes, it re-shows the trial dialog, provided re-display is
 * enabled and that dialog exists.
 */
package com.elnotra.billing;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final RemotePayManager manager;

  DialogDismissListener(RemotePayManager paramRemotePayManager)
  {
    this.manager = paramRemotePayManager;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    if ((this.manager.dialogRedisplay) && (this.manager.buyDialog != null)) {
      this.manager.buyDialog.show();
    }
  }
}
