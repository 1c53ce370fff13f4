/*
 * Dialog button listener that cancels ExactMatchRemoteActivity: it sets RESULT_CANCELED for the
 * caller, finishes the activity, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final ExactMatchRemoteActivity activity;
	ExitDialogClickListener(ExactMatchRemoteActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 // The activity is finished, and then the dialog is dismissed.
		 activity.setResult(Activity.RESULT_CANCELED);
		 activity.finish();
		 dialog.dismiss();
	}
}
