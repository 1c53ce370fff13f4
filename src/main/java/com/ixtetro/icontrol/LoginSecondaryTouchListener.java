package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class LoginSecondaryTouchListener implements View.OnTouchListener
{
    LoginSecondaryTouchListener(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Action 0 is ACTION_DOWN, so the register link is highlighted while it is pressed.
        if (event.getAction() == 0)
            activity.registerView.setTextColor(activity.getResources().getColor(R.color.button_background_blue));
        // ACTION_UP (1) or ACTION_CANCEL (3) restores the colour; returning false below keeps
        // clicks working.
        if (event.getAction() == 1 || event.getAction() == 3)
            activity.registerView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.text_head_black));
        return false;
    }

    private final TiQiaLoginActivity activity;
}
