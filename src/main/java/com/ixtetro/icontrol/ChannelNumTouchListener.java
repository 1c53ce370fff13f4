/*
 * Darkens the left button layout while it is pressed and restores its selector background on
 * release or cancel.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class ChannelNumTouchListener implements View.OnTouchListener {
    final RoomlConfigChannelNumActivity activity;

    ChannelNumTouchListener(RoomlConfigChannelNumActivity roomlConfigChannelNumActivity) {
        activity = roomlConfigChannelNumActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The left button stays dark while pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.leftBtnLayout.setBackgroundResource(R.color.color_dark_1);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.leftBtnLayout.setBackgroundResource(R.drawable.listview_seleted);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // receives the touch.
        return false;
    }
}
