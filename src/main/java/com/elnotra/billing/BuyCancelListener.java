/*
 * Handles the negative button of the gold-payment confirmation. It closes that confirmation and
 * re-shows the manager's trial dialog when one has been built, returning the user to the trial
 * screen.
 */
package com.elnotra.billing;

import android.content.DialogInterface;

import com.ixtetro.icontrol.util.Logger;

final class BuyCancelListener
  implements DialogInterface.OnClickListener
{
  final RemotePayManager manager;

  BuyCancelListener(RemotePayManager paramRemotePayManager)
  {
    this.manager = paramRemotePayManager;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  	Logger.d(RemotePayManager.logTag, "getBuyAlerDialogShow_ixtetroFeatureDialog="+(this.manager.buyDialog));
  	dialog.dismiss();
  	if((this.manager.buyDialog)!=null)
  	this.manager.buyDialog.show();
  }
}
