package com.ixtetro.icontrol;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elnotra.util.PageDirection;

/**
 * 消费遥控器布局上的全部触摸事件。A horizontal swipe on it shows the remote's next or previous screen.
 */
final class ConsumeTouchListener extends GestureDetector.SimpleOnGestureListener
    implements android.view.View.OnTouchListener {
 final NormalIrRemoteFragment fragment;
 final GestureDetector detector;

 ConsumeTouchListener(final NormalIrRemoteFragment fragment) {
  super();
  this.fragment = fragment;
  this.detector = new GestureDetector(fragment.getActivity(), this);
 }

 @Override
 public final boolean onTouch(final View v, final MotionEvent event) {
  detector.onTouchEvent(event);
  // Returning true stops touches on the layout from reaching views behind it.
  return true;
 }

 @Override
 public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
  // A swipe to the left shows the next screen, to the right the previous one.
  float dx = e2.getX() - e1.getX();
  if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
   fragment.getRemoteLayout().showScreen(dx < 0 ? PageDirection.next : PageDirection.previous);
  }
  return true;
 }
}
