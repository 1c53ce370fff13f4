/*
 * Touch listener that reports every event as handled, so touches landing on its view stop there.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

final class NoTouchListener
  implements View.OnTouchListener
{
  final MachineTypeSelectFragment owner;
  
  NoTouchListener(MachineTypeSelectFragment fragment)
  {
    owner = fragment;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    return true;
  }
}
