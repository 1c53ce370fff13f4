/*
 * Serves the pages of MachineTypeSelectActivity's pager straight from the fragment list given at
 * construction, so the page count is the list size.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class MachinePagerAdapter extends FragmentPagerAdapter
{
  List<Fragment> fragments;

  public MachinePagerAdapter(MachineTypeSelectActivity activity, FragmentManager manager, List<Fragment> fragments)
  {
    super(manager);
    this.activity = activity;
    this.fragments = fragments;
  }

  @Override
  public final int getCount()
  {
    return this.fragments.size();
  }

  @Override
  public final Fragment getItem(int position)
  {
    // Position n returns the fragment at index n; an index outside 0 to size minus one makes
    // List.get throw IndexOutOfBoundsException.
    return this.fragments.get(position);
  }

  final MachineTypeSelectActivity activity;
}
