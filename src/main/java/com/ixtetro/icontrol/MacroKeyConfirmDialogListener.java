/*
 * Confirms the add-key dialog. The key currently selected in the activity's macro key view is
 * appended to the macro list adapter, and then the dialog is cancelled.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import android.view.View;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class MacroKeyConfirmDialogListener
	implements android.content.DialogInterface.OnClickListener
{

	final MacroKeySettingActivity activity;

	MacroKeyConfirmDialogListener(MacroKeySettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		RemoteKey selectedKey = activity.macroKeyView.getSelectedKey();
		// Once a key exists, the empty notice hides and the add button
		// shows.
		activity.emptyNoticeLayout.setVisibility(View.GONE);
		activity.keyAdapter.addMacro(selectedKey);
		activity.addKeyButton.setVisibility(View.VISIBLE);
		// Cancelling closes the dialog; MacroKeyDialogCancelListener does only this step and adds
		// nothing.
		dialog.cancel();
	}
}
