/*
 * Page-change listener that slides the activity's tab cursor under the selected page and records
 * that page as the activity's current tab. The step per tab is computed once from the activity's
 * cursorOffset and cursorWidth, so both must be set before the listener is created.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

public final class TabPageChangeListener  implements ViewPager.OnPageChangeListener
{
  int pageStep;
  int doublePageStep;
  int triplePageStep;
  final TvForenoticeForChannelListActivity activity;
  
  public TabPageChangeListener(TvForenoticeForChannelListActivity activity)
  {
    this.activity = activity;
    // One tab slot: the cursor width plus its offset on both sides; e.g. offset 20 and width 60
    // give 100, so selecting page 2 sets the cursor's left margin to 200.
    this.pageStep = (activity.cursorOffset * 2 + activity.cursorWidth);
    this.doublePageStep = (this.pageStep * 2);
    this.triplePageStep = (this.pageStep * 3);
  }
  
  public final void onPageScrollStateChanged(int state) {}
  
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public final void onPageSelected(int position)
  {
    // move the tab cursor under the selected page
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.cursor.getLayoutParams();
    int leftMargin = this.pageStep * position;
    layoutParams.leftMargin = leftMargin;
    this.activity.cursor.setLayoutParams(layoutParams);
    this.activity.currentTab = position;
  }
}
