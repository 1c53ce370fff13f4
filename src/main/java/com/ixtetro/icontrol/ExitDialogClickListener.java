package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final ExactMatchRemoteActivity activity;
	ExitDialogClickListener(ExactMatchRemoteActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 // Result 0 is RESULT_CANCELED. The activity is finished, and then the dialog is
		 // dismissed.
		 activity.setResult(0);
		 activity.finish();
		 dialog.dismiss();
	}
}
