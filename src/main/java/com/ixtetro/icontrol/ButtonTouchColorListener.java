/*
 * Touch listener that colors the given button's text blue on press and light gray on release or
 * cancel, reading both colors from the activity's resources.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;

final class ButtonTouchColorListener implements View.OnTouchListener {
    final RemotesLibActivity activity;

    final Button textView;

    ButtonTouchColorListener(RemotesLibActivity activity, Button textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setTextColor(activity.getResources().getColor(R.color.brilliant_blue));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            textView.setTextColor(activity.getResources().getColor(R.color.lightgray_e9));
        }
        // False keeps the touch unconsumed, so click listeners on the same view still fire.
        return false;
    }
}
