package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MacroKeyCancelClickListener extends ExclusiveOnClickListener
{

	final MacroKeySettingActivity activity;

	MacroKeyCancelClickListener(MacroKeySettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		// Result code 0 is RESULT_CANCELED, so the caller receives no macro key.
		activity.setResult(0);
		activity.finish();
	}
}
