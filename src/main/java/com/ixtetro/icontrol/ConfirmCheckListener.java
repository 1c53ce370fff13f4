/*
 * Confirm handler for the exact-match dialog: it resumes listening on the activity and, if the
 * dialog's check box is ticked, stores the notice preference.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;

final class ConfirmCheckListener
        implements android.content.DialogInterface.OnClickListener {
	final CheckBox checkBox;
	final ExactMatchRemoteActivity activity;

	ConfirmCheckListener(ExactMatchRemoteActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startListening();
		// This branch runs only when the box is checked, so the value saved is false; an unchecked
		// box leaves the stored value as it was.
		if (checkBox.isChecked())
			IControlApplication.saveNeedShowHtcDiyNotice(!checkBox.isChecked());
		
	}
}
