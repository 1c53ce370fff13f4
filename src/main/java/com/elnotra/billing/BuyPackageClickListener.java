/*
 * Shared click handler for the four coin-package buttons of the top-up dialog. It closes that
 * dialog and starts an in-app purchase on the manager's processor, using the package index tied to
 * the clicked button.
 */
package com.elnotra.billing;

import android.app.AlertDialog;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

final class BuyPackageClickListener
  implements View.OnClickListener
{
  BuyPackageClickListener(RemotePayManager paramRemotePayManager,AlertDialog paramDialog){
	this.manager=paramRemotePayManager;
	this.dialog=paramDialog;
  }
  final RemotePayManager manager;
  final AlertDialog dialog ;
  
  @Override
  public final void onClick(View v)
  {   
	  Logger.d(RemotePayManager.logTag,"弹出Googleplay 购买窗口");
	  if(dialog!=null)
		  dialog.dismiss(); 
	  // Button ids map to purchase indexes 0, 2, 3 and 4; no button here uses index 1, and any
	  // other id does nothing.
	  switch (v.getId()) {
		
	case R.id.pay_one:
		 manager.payProcessor.startPurchase(0);
		break;
	case R.id.pay_three:
		 manager.payProcessor.startPurchase(2);
		break;
	case R.id.pay_four:
		manager.payProcessor.startPurchase(3);
		break;
	case R.id.pay_five:
		 manager.payProcessor.startPurchase(4);
		break;

	default:
		break;
	}
	  
}
  
  
}
