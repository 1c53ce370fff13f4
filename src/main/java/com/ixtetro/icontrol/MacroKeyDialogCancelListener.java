/*
 * Dismisses the add-key dialog without touching the macro list; it is the counterpart of the
 * confirm listener, which adds the selected key.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class MacroKeyDialogCancelListener
	implements android.content.DialogInterface.OnClickListener
{

	final MacroKeySettingActivity activity;

	MacroKeyDialogCancelListener(MacroKeySettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
