/*
 * Moves the activity's view pager to index 0, the page where MachineTypePageChangeListener bolds
 * the IR control title.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TabZeroClickListener extends ExclusiveOnClickListener {
	final MachineTypeSelectActivity activity;

	TabZeroClickListener(MachineTypeSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		this.activity.viewPager.setCurrentItem(0);
	}
}
