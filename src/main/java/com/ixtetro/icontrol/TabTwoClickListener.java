/*
 * Moves the activity's view pager to index 2, the page where MachineTypePageChangeListener bolds
 * the standard remote title.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TabTwoClickListener extends ExclusiveOnClickListener
{
  TabTwoClickListener(MachineTypeSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onViewClick(View view)
  {
    activity.viewPager.setCurrentItem(2);
  }

  final MachineTypeSelectActivity activity;
}
