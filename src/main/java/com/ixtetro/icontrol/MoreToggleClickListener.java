/*
 * Asks the more screen to show its system notice, passing true, whenever the attached view is
 * tapped.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreToggleClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreToggleClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		activity.showSysNotice(true);
	}
}
