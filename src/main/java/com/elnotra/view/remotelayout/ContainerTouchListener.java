/*
 * Returns false after the refresh, so the touch is never consumed and the view's other touch and
 * click handling still runs.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时刷新遥控器名字的监听器.
 */
final class ContainerTouchListener implements View.OnTouchListener {
    final AirRemoteLayoutNew layout;

    ContainerTouchListener(AirRemoteLayoutNew layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        layout.refreshControllerName();

        return false;
    }
}
