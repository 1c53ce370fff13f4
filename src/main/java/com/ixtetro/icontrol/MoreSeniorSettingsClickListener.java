/*
 * Opens MoreSeniorSettingsActivity from the more screen when tapped; the more screen stays open
 * behind it.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreSeniorSettingsClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreSeniorSettingsClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		Intent intent = new Intent(activity, MoreSeniorSettingsActivity.class);
		activity.startActivity(intent);
	}
}
