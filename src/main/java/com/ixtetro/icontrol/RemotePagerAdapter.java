/*
 * Serves NewIrRemoteFragment's fixed list of one or two fragments to its ViewPager. The count is
 * the list size, and each position returns the fragment at that index.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class RemotePagerAdapter extends FragmentPagerAdapter {
    final NewIrRemoteFragment owner;

    public RemotePagerAdapter(NewIrRemoteFragment owner_, FragmentManager fragmentManager, List fragmentList) {
        super(fragmentManager);
        owner = owner_;
        fragments = fragmentList;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final android.support.v4.app.Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Filled once from the constructor argument, so valid positions run from 0 to size minus 1.
     */
    List<Fragment> fragments;
}
