/*
 * Runs on MouseLooperThread's looper and turns each queued MotionEvent copy into a relative mouse
 * move sent to the box.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

final class MouseMoveHandler extends Handler{ MouseMoveHandler(MouseLooperThread looperThread){thread = looperThread;}

final MouseLooperThread thread;
@Override
public void handleMessage(Message msg) {

      try {
        MotionEvent event = (MotionEvent) msg.obj;
        // The delta is taken from the last sent position, and that position is then updated. For
        // example, lastX 100 and rawX 101.5 send dx 1.5, and lastX becomes 101.5.
        thread.fragment.sendMouseMove(event.getRawX() - thread.fragment.lastX, event.getRawY() - thread.fragment.lastY);
        thread.fragment.lastX = event.getRawX();
        thread.fragment.lastY = event.getRawY();
        return;
      } catch (Exception e) {
        e.printStackTrace();
      }


      }
}
