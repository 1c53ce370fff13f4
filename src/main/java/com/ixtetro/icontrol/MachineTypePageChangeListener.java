/*
 * Keeps the header of MachineTypeSelectActivity in step with its pager. Each selected index is
 * stored in currentPage; then the matching title is bolded and underlined while the other two are
 * cleared, and the header's extra and right buttons are shown or hidden per page. Page 0 bolds the
 * IR control title, page 1 the Wi-Fi control title and page 2 the standard remote title; any other
 * index only records currentPage and redraws.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;

import android.view.View;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;

final class MachineTypePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  MachineTypePageChangeListener(MachineTypeSelectActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Scroll state and offsets are ignored; only the final selection changes the header.
   */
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
    activity.currentPage = position;
    if (position == 1)
    {
      activity.irControlText.getPaint().setFakeBoldText(false);
      activity.irControlLine.setVisibility(View.GONE);
      activity.standardRemoteText.getPaint().setFakeBoldText(false);
      activity.standardLine.setVisibility(View.GONE);
      activity.wifiControlText.getPaint().setFakeBoldText(true);
      activity.wifiControlLine.setVisibility(View.VISIBLE);
      activity.findViewById(R.id.rlayout_ex_btn).setVisibility(View.GONE);
      // The plug scan button, like every plug entry, shows only in test mode; otherwise the right
      // button keeps whatever visibility it had before.
      if (IControlApplication.testMode)
      {
        activity.findViewById(R.id.rlayout_right_btn).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.imgbtn_right).setBackgroundResource(R.drawable.img_wifiplug_scan);
        // The listener passes itself so the scan click reaches the activity through this
        // listener's activity field.
        activity.findViewById(R.id.rlayout_right_btn).setOnClickListener(new WifiPlugScanClickListener2(this));
      }
    }

    if (position == 0)
    {
      activity.wifiControlText.getPaint().setFakeBoldText(false);
      activity.wifiControlLine.setVisibility(View.GONE);
      activity.standardRemoteText.getPaint().setFakeBoldText(false);
      activity.standardLine.setVisibility(View.GONE);
      activity.irControlText.getPaint().setFakeBoldText(true);
      activity.irControlLine.setVisibility(View.VISIBLE);
      activity.findViewById(R.id.rlayout_ex_btn).setVisibility(View.VISIBLE);
      activity.findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);
    }

    if (position == 2)
    {
      // Bluetooth is requested only when it is off and the device supports Bluetooth LE; otherwise
      // no request is made.
      if ((!BluetoothUtil.isBluetoothEnabled()) && (BluetoothUtil.isBluetoothLeSupported(activity)))
        BluetoothUtil.requestEnableBluetooth(activity);
      activity.irControlText.getPaint().setFakeBoldText(false);
      activity.irControlLine.setVisibility(View.GONE);
      activity.wifiControlText.getPaint().setFakeBoldText(false);
      activity.wifiControlLine.setVisibility(View.GONE);
      activity.standardRemoteText.getPaint().setFakeBoldText(true);
      activity.standardLine.setVisibility(View.VISIBLE);
      activity.findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);
      activity.findViewById(R.id.rlayout_ex_btn).setVisibility(View.GONE);
    }

    // Setting fake bold directly on a Paint does not redraw a TextView, so all three titles are
    // invalidated after every selection.
    activity.irControlText.invalidate();
    activity.wifiControlText.invalidate();
    activity.standardRemoteText.invalidate();
  }

  final MachineTypeSelectActivity activity;
}
