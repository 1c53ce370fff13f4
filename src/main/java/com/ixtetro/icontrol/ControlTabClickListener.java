/*
 * Tapping the control tab moves the fragment's pager to page 0, which onCreateView always fills
 * with the remote-controller fragment.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ControlTabClickListener extends ExclusiveOnClickListener {

	final StbRemoteFragment fragment;

	ControlTabClickListener(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View view) {
		this.fragment.viewPager.setCurrentItem(0);
	}
}
