package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyDismissListener implements DialogInterface.OnClickListener {

	final DiyStepTwoActivity activity;
	
	DiyDismissListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Clears the pending selection, then shows receivedDialog again when diyEnabled, or calls
		// markDiyEnabled when not. The list refreshes only for a non-negative
		// selectedWindIndex.
		activity.keyFunctionDialog.dismiss();					
		activity.resetSelectedItems();
		
		if (activity.selectedWindIndex >= 0) {
			DiyStepTwoActivity.notifyReceivedChanged(activity);
		}		
		if (activity.diyEnabled) {
			activity.receivedDialog.show();			
		}		
		if (!activity.diyEnabled) {
			DiyStepTwoActivity.markDiyEnabled(activity);
		}		
	}

}
