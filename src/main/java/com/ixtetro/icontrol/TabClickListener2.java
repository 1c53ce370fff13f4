/*
 * Click listener for one tab header that moves the activity's view pager to the page index given
 * at construction.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TabClickListener2
  extends ExclusiveOnClickListener
{
  /**
   * Index of the page this tab selects; fixed by the constructor.
   */
  int position = 0;
  final TvForenoticeForChannelListActivity activity;
  
  TabClickListener2(TvForenoticeForChannelListActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  public final void onViewClick(View view)
  {
    this.activity.viewPager.setCurrentItem(this.position);
  }
}
