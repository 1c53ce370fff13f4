/*
 * Button listener for the suggestion result dialog. For code 0, success, it clears both input
 * fields and finishes the activity with RESULT_CANCELED. For any other code it only closes the
 * dialog, keeping the input for another try.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.DialogInterface;

final class SuggestRetryClickListener implements DialogInterface.OnClickListener {

	final SuggestResultHandler handler;
	final int resultCode;

	SuggestRetryClickListener(SuggestResultHandler suggestResultHandler, int resultCode) {
		this.handler = suggestResultHandler;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int at) {
		if (this.resultCode == 0) {
			this.handler.activity.titleEdit.setText("");
			this.handler.activity.detailsEdit.setText("");
			this.handler.activity.setResult(Activity.RESULT_CANCELED);
			this.handler.activity.finish();
		}
		dialog.dismiss();
	}
}
