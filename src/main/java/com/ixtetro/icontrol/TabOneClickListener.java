/*
 * Moves the activity's view pager to index 1, the page where MachineTypePageChangeListener bolds
 * the Wi-Fi control title.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TabOneClickListener extends ExclusiveOnClickListener {
	final MachineTypeSelectActivity activity;

	TabOneClickListener(MachineTypeSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		this.activity.viewPager.setCurrentItem(1);
	}
}
