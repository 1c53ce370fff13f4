/*
 * Opens the add-key dialog of the macro key setting activity on tap, doing exactly what
 * MacroKeyInvokeClickListener does.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MacroKeyInvokeAltClickListener extends ExclusiveOnClickListener
{

	final MacroKeySettingActivity activity;

	MacroKeyInvokeAltClickListener(MacroKeySettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		activity.showAddKeyDialog();
	}
}
