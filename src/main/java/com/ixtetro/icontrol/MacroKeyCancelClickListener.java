/*
 * Closes the macro key setting screen when its cancel view is tapped, and reports a cancelled
 * result to the activity that started it for a result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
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
		// The caller receives no macro key.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
