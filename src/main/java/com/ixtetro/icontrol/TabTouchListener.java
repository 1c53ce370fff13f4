/*
 * Touch listener that darkens the activity's back layout while a touch is held and restores its
 * selector background when the finger lifts or the gesture is cancelled.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class TabTouchListener  implements View.OnTouchListener
{
  final TvForenoticeForChannelListActivity activity;
  
  TabTouchListener(TvForenoticeForChannelListActivity activity)
  {
    this.activity = activity;
  }
  
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.activity.backLayout.setBackgroundResource(R.color.color_dark_1);
    } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
      this.activity.backLayout.setBackgroundResource(R.drawable.listview_seleted);
    }
    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  }
}
