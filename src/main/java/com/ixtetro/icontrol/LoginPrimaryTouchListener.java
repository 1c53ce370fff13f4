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
        // Action 0 is ACTION_DOWN, so the link is highlighted while it is pressed.
        if (motionevent.getAction() == 0)
            activity.forgetPasswordView.setTextColor(activity.getResources().getColor(R.color.button_background_blue));
        // ACTION_UP (1) or ACTION_CANCEL (3) restores the normal colour, so dragging off the view
        // does not leave it highlighted.
        if (motionevent.getAction() == 1 || motionevent.getAction() == 3)
            activity.forgetPasswordView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.text_head_black));
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }

    private final TiQiaLoginActivity activity;
}
