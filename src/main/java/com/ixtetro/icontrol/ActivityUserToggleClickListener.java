/*
 * Flips the income list of the owning ActivityUser between VISIBLE and GONE on each tap; GONE is
 * used rather than INVISIBLE, so a hidden list gives up its layout space.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ActivityUserToggleClickListener extends ExclusiveOnClickListener
{

	final ActivityUser activity;

	ActivityUserToggleClickListener(ActivityUser activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		// An INVISIBLE list becomes VISIBLE on the next tap.
		if(activity.incomeList.getVisibility() == View.VISIBLE)
			activity.incomeList.setVisibility(View.GONE);
		else
			activity.incomeList.setVisibility(View.VISIBLE);
	}
}
