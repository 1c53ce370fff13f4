/*
 * Feeds a view pager from a list of fragments handed in by the select activity: the page count is
 * the list size, and each page position indexes straight into that list.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class MachineTypeFragmentAdapter extends FragmentPagerAdapter
{

	final MachineTypeSelectActivityForStandard activity;
	List<Fragment> fragments;

	public MachineTypeFragmentAdapter(MachineTypeSelectActivityForStandard activity, FragmentManager fragmentManager, List list)
	{
		super(fragmentManager);
		this.activity = activity;
		// The caller's list is stored by reference, not copied.
		fragments = list;
	}

	@Override
	public final int getCount()
	{
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position)
	{
		// A position outside 0 to size minus 1 makes List.get throw.
		return fragments.get(position);
	}
}
