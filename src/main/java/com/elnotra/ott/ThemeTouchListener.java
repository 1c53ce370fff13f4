/*
 * Gives the back area press feedback. Pressing darkens backLayout, and lifting or cancelling
 * restores the selector background, while moves in between leave it unchanged. Returning false
 * leaves the event unconsumed, so the view's click handling still runs.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

/**
 * 触摸监听器
 */
final class ThemeTouchListener implements View.OnTouchListener {
    final TuziVideoTvDetailActivity activity;

    ThemeTouchListener(TuziVideoTvDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backLayout.setBackgroundResource(R.color.color_dark_1);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.backLayout.setBackgroundResource(R.drawable.listview_seleted);
        }
        return false;
    }
}
