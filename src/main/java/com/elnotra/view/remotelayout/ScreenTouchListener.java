/*
 * Refreshes the layout's controller name whenever the attached view is touched, and returns false
 * so the touch stays unconsumed and normal handling continues.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;

final class ScreenTouchListener implements View.OnTouchListener {
    final AirRemoteLayoutNew layout;

    ScreenTouchListener(AirRemoteLayoutNew layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        layout.refreshControllerName();

        return false;
    }
}
