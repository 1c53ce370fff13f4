package com.ixtetro.icontrol;

import android.content.DialogInterface;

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
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		RemoteKey remotekey = activity.macroKeyView.getSelectedKey();
		// 8 is GONE and 0 is VISIBLE. Once a key exists, the empty notice hides and the add button
		// shows.
		activity.emptyNoticeLayout.setVisibility(8);
		activity.keyAdapter.addMacro(remotekey);
		activity.addKeyButton.setVisibility(0);
		dialoginterface.cancel();
	}
}
