/*
 * Gives pressed feedback for an item by recoloring the activity's backLayout. It shows a dark
 * color while the finger is down, and puts the list selection drawable back on release or cancel.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class ActivityItemTouchListener implements View.OnTouchListener{
    private final AutoMatchRemoteActivity activity;

    ActivityItemTouchListener(AutoMatchRemoteActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backLayout.setBackgroundResource(R.color.color_dark_1);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.backLayout.setBackgroundResource(R.drawable.listview_seleted);
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run after the color change.
        return false;
    }
}
