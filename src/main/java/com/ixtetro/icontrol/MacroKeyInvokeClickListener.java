/*
 * Asks the macro key setting activity to show its add-key dialog when the attached view is tapped,
 * with no logic of its own.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MacroKeyInvokeClickListener extends ExclusiveOnClickListener
{

	final MacroKeySettingActivity activity;

	MacroKeyInvokeClickListener(MacroKeySettingActivity activity)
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
