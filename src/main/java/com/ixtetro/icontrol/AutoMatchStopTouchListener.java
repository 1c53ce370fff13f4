/*
 * Calls stop on the activity's shared RemoteMatcher when a touch on its view lifts or is
 * cancelled, unless the matcher is missing or idle. It returns false so the event stays unconsumed
 * and the view still handles clicks and long clicks.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class AutoMatchStopTouchListener implements View.OnTouchListener {
    final AutoMatchRemoteActivity activity;

    AutoMatchStopTouchListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Down and move events do nothing; only the end of a gesture can stop matching.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.matchFailListener != null && !activity.matchFailListener.idle) {
                Logger.i("AutoMatchControllerHandler", "#########################暂停匹配 =====>");
                activity.matchFailListener.stop();
            } else
                Logger.i("AutoMatchControllerHandler", "#########################已经暂停匹配 =====>");
        }
        return false;
    }
}
