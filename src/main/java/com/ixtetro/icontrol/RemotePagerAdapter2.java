/*
 * Pager adapter over a fixed fragment list supplied by StbRemoteFragment. The page count is the
 * list size and page n is the nth fragment. As built in onCreateView, page 0 is the remote and
 * page 1, when present, is the EPG fragment.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class RemotePagerAdapter2 extends FragmentPagerAdapter {

	List<Fragment> fragments;
	final StbRemoteFragment fragment;

	public RemotePagerAdapter2(StbRemoteFragment stbIrRemoteFragment, FragmentManager fm, List fragments) {
		super(fm);
		this.fragment = stbIrRemoteFragment;
		this.fragments = fragments;
	}

	@Override
	public final int getCount() {
		// The list must be non-null, since its size is read without a check.
		return this.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return this.fragments.get(position);
	}
}
