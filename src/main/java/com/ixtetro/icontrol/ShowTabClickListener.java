/*
 * Tapping the show tab moves the pager to page 1, which holds the EPG fragment only when
 * onCreateView added it.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ShowTabClickListener extends ExclusiveOnClickListener {

	final StbRemoteFragment fragment;

	ShowTabClickListener(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View view) {
		this.fragment.viewPager.setCurrentItem(1);
	}
}
