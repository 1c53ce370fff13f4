/*
 * Feeds the detail screen's ViewPager from a fixed list of fragments. The page count is the list
 * size, and each page returns the fragment at that index.
 */
package com.elnotra.ott;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DetailPagerAdapter extends FragmentPagerAdapter {
    final TuziVideoTvDetailActivity activity;
    List<Fragment> fragments = new ArrayList<Fragment>();

    public DetailPagerAdapter(TuziVideoTvDetailActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.activity = activity;
        // The caller's list is kept by reference and replaces the empty initial list, so getCount
        // and getItem see any changes made to it.
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
