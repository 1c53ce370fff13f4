/*
 * Pager adapter whose pages are exactly the fragments in the list given to its constructor, in
 * list order.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TvForenoticeFragmentAdapter extends FragmentPagerAdapter {
    final TvForenoticeForChannelListActivity activity;
    List<Fragment> fragments = new ArrayList<>();

    public TvForenoticeFragmentAdapter(final TvForenoticeForChannelListActivity activity, final FragmentManager fragmentManager, final List<Fragment> fragments) {
        super(fragmentManager);
        this.activity = activity;
        // The caller's list replaces the initial empty one by reference, so later changes to it
        // show up in getCount and getItem.
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
