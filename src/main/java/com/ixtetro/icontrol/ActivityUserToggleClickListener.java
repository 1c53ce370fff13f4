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
		// 0 is VISIBLE and 8 is GONE. An INVISIBLE list becomes VISIBLE on the next tap.
		if(activity.incomeList.getVisibility() == 0)
			activity.incomeList.setVisibility(8);
		else
			activity.incomeList.setVisibility(0);
	}
}
