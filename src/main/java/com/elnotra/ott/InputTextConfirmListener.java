/*
 * Confirms the text-input dialog: it starts InputTextTask2 on a new thread, then dismisses the
 * dialog object it was built with.
 */
package com.elnotra.ott;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

final class InputTextConfirmListener implements DialogInterface.OnClickListener {

	final WifiRemoteControlFragment owner;
	final EditText et;
	final Dialog dialog;

	InputTextConfirmListener(final WifiRemoteControlFragment owner, EditText et, Dialog dialog) {
		this.owner = owner;
		this.et = et;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing happens unless a current remote is set and the field holds text, so an empty
		// entry does not dismiss here.
		if(IControlApplication.getCurrentRemoteInfo() != null&& et.getText().toString() != null && !et.getText().toString().equals("")){
			new Thread(new InputTextTask2(this)).start();
			this.dialog.dismiss();
		}
	}
}
