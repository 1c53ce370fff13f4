/*
 * Feeds the RemotesLibActivity pager from the fragment list given at construction. The page count
 * is the list size, and each page is the fragment at that index. The list is kept as passed, so
 * later changes to it show through.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class RemotesPagerAdapter extends FragmentPagerAdapter {
	final RemotesLibActivity activity;
	List<Fragment> fragments;

	public RemotesPagerAdapter(RemotesLibActivity activity, FragmentManager fragmentManager, List list) {
		super(fragmentManager);
		this.activity = activity;
		fragments = list;
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// position must lie between 0 and size minus 1.
		return fragments.get(position);
	}
}
