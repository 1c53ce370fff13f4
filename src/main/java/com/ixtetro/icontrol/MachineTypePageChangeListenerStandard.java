/*
 * Updates the header of MachineTypeSelectActivityForStandard when its pager selection changes.
 * Only page 0 is handled: it bolds and underlines the IR control title and clears the Wi-Fi and
 * standard titles, while any other index leaves the header as it was.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;

import android.view.View;
import com.ericaapps.remote.controlbj.R;

final class MachineTypePageChangeListenerStandard
  implements ViewPager.OnPageChangeListener
{
  MachineTypePageChangeListenerStandard(MachineTypeSelectActivityForStandard activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    if (position == 0)
    {
      activity.wifiControlText.getPaint().setFakeBoldText(false);
      activity.wifiControlLine.setVisibility(View.GONE);
      activity.standardRemoteText.getPaint().setFakeBoldText(false);
      activity.standardLine.setVisibility(View.GONE);
      activity.irControlText.getPaint().setFakeBoldText(true);
      activity.irControlLine.setVisibility(View.VISIBLE);
      // On page 0 both header buttons show.
      activity.findViewById(R.id.rlayout_right_btn).setVisibility(View.VISIBLE);
      activity.findViewById(R.id.rlayout_ex_btn).setVisibility(View.VISIBLE);
    }
    // The titles are invalidated on every selection because changing fake bold on a Paint alone
    // does not trigger a redraw.
    activity.irControlText.invalidate();
    activity.wifiControlText.invalidate();
    activity.standardRemoteText.invalidate();
  }

  final MachineTypeSelectActivityForStandard activity;
}
