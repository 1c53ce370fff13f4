package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class LoginPrimaryTouchListener implements View.OnTouchListener
{
    LoginPrimaryTouchListener(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // The link is highlighted while it is pressed.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            activity.forgetPasswordView.setTextColor(activity.getResources().getColor(R.color.button_background_blue));
        // ACTION_UP or ACTION_CANCEL restores the normal colour, so dragging off the view
        // does not leave it highlighted.
        if (motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL)
            activity.forgetPasswordView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.text_head_black));
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }

    private final TiQiaLoginActivity activity;
}
