package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费遥控器布局上的全部触摸事件。
 */
final class ConsumeTouchListener
    implements android.view.View.OnTouchListener {
 final NormalIrRemoteFragment fragment;

 ConsumeTouchListener(final NormalIrRemoteFragment fragment) {
  super();
  this.fragment = fragment;
 }

 @Override
 public final boolean onTouch(final View v, final MotionEvent event) {
  // Returning true stops touches on the layout from reaching views behind it.
  return true;
 }
}
