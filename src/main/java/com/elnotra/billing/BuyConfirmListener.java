/*
 * Handles the positive button of the gold-payment confirmation. With a positive gold balance it
 * asks PayService to buy the current remote for the user, and a BuyResultCallback receives the
 * outcome; with zero or fewer coins it opens the coin top-up dialog instead.
 */
package com.elnotra.billing;

import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.net.PayService;
import com.ixtetro.icontrol.util.Logger;

final class BuyConfirmListener
  implements DialogInterface.OnClickListener
{
  final RemotePayManager manager;

  BuyConfirmListener(RemotePayManager paramRemotePayManager)
  {
    this.manager = paramRemotePayManager;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Logger.d(RemotePayManager.logTag,"getbuyremote");
    // goldCoins is the last balance loaded into the manager, so when the first test fails the
    // else-if below always holds.
    if(this.manager.goldCoins>0)
    {
      String remote_id = this.manager.remoteId;
      String user_Id = VariableManager.getInstance().getUserInfo().getId();
      if (remote_id == null)
      {
        Log.d(RemotePayManager.logTag, "buyremote____remote_id=" + remote_id);
        // Message 10 makes RemotePayHandler show obj as a toast, so a missing remote id shows the
        // pay-failure string and no service call is made.
        Message information = new Message();
        information.what = 10;
        information.obj = this.manager.context.getString(R.string.pay_buy_failure);
        this.manager.handler.sendMessage(information);
      }
      else
      {
        PayService.getInstance(this.manager.context).buyRemote(user_Id, remote_id, new BuyResultCallback(this.manager));
      }
    }
    else if(this.manager.goldCoins<=0)
    {
      this.manager.showBuyCoinsDialog();
    }
  }
}
