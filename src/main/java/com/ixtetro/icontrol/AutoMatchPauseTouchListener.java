/*
 * Stops a running RemoteMatcher when the touch on its view ends or is cancelled, so matching lasts
 * only while the view is held. It returns false, so the touch event is not consumed and the view's
 * own click handling still runs.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class AutoMatchPauseTouchListener implements View.OnTouchListener {
    final AutoMatchRemoteActivity activity;

    AutoMatchPauseTouchListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only finger-up or cancel matter; a matcher that is missing or already idle is just
        // logged.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.matchFailListener != null && !activity.matchFailListener.idle) {
                Logger.i("AutoMatchControllerHandler", "#########################暂停匹配 <=====");
                activity.matchFailListener.stop();
            } else
                Logger.i("AutoMatchControllerHandler", "#########################已经暂停匹配 <=====");
        }
        return false;
    }
}
