/*
 * Dialog button handler for sharing coins. Once the dialog's input validates, it reads the gold
 * and silver counts and an email, passes them to ActivityUser.doShare, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.view.DialogViewShareCoins;

final class ShareCoinsDialogClickListener implements android.content.DialogInterface.OnClickListener{

	final ActivityUser owner;
	final DialogViewShareCoins coinsDialog;
	
	ShareCoinsDialogClickListener(ActivityUser owner, DialogViewShareCoins coinsDialog) {
		this.owner = owner;
		this.coinsDialog = coinsDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// If validation fails, it returns before doShare or dismiss is called.
		if(!coinsDialog.validate())
			return;
		
		int goldCoins = coinsDialog.getGoldCoins();
		int silverCoins = coinsDialog.getSilverCoins();
		String email = coinsDialog.getEmail();
		
		owner.doShare(goldCoins, silverCoins, email);
		dialog.dismiss();
	}
	
}
