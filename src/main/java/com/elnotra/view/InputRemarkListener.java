package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;
import com.ixtetro.icontrol.util.Logger;

/**
 * Dialog button handler that checks the typed remark and stores it, trimmed, in the owner's
 * keyName.
 */
final class InputRemarkListener implements
		android.content.DialogInterface.OnClickListener {

	final RecInfrareds_ChoseKeyFunctionView owner;
	final TextView inputView;

	InputRemarkListener(
			RecInfrareds_ChoseKeyFunctionView recInfrareds_choseKeyFunctionView,
			TextView inputName) {

		owner = recInfrareds_choseKeyFunctionView;

		inputView = inputName;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.keyName = inputView.getText().toString().trim();

		Logger.info("RecInfrareds_ChoseKeyFunctionView",
				"initCustomKeyDialog........remark=" + owner.keyName);

		// Blank input is stored as a single space and dismisses. Too-wide or disallowed input
		// shows a toast, skips dismiss and leaves keyName as typed.
		if (owner.keyName == null || owner.keyName.equals("")) {

			owner.keyName = " ";
			dialog.dismiss();

		} else if (MiscUtils.countWidth(owner.keyName) > 120) {
			Toast.makeText(owner.hostContext,
					R.string.RecInfrareds_ChoseKeyFunctionView_input_length_notice,
					Toast.LENGTH_LONG).show();

		} else {
			// Rejects any of ^ " ' | @ & ! %; the + also needs at least one character.
			String checkStr = "[^\\^\"^'^|^@^&^!^%]+";
			if (!owner.keyName.matches(checkStr))
				Toast.makeText(owner.hostContext,
						R.string.RecInfrareds_ChoseKeyFunctionView_input_error_notice,
						Toast.LENGTH_LONG).show();
			else
				dialog.dismiss();
		}
	}
}
