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
        // Actions 0, 1 and 3 are the MotionEvent down, up and cancel actions. The left button
        // stays dark while pressed.
        if (event.getAction() == 0) {
            activity.leftBtnLayout.setBackgroundResource(R.color.color_dark_1);
        } else if (event.getAction() == 1 || event.getAction() == 3) {
            activity.leftBtnLayout.setBackgroundResource(R.drawable.listview_seleted);
        }
        // Returning false leaves the event to the view, so its own click handling still runs.
        return false;
    }
}
