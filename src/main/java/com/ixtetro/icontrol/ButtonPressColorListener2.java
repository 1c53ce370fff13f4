/*
 * Touch listener that tints a button's text brilliant blue while a finger is down and returns it
 * to light gray on release or cancel. It looks up both colors through the activity's resources on
 * every event.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;

final class ButtonPressColorListener2 implements View.OnTouchListener {

    final RemotesLibActivity activity;
    final Button button;

    ButtonPressColorListener2(RemotesLibActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setTextColor(activity.getResources().getColor(R.color.brilliant_blue));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            button.setTextColor(activity.getResources().getColor(R.color.lightgray_e9));
        }
        // Returning false leaves the event unconsumed, so the button's own click and pressed-state
        // handling still run after the recolor.
        return false;
    }
}
