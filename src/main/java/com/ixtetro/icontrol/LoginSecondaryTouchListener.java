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
        // The register link is highlighted while it is pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.registerView.setTextColor(activity.getResources().getColor(R.color.button_background_blue));
        // ACTION_UP or ACTION_CANCEL restores the colour; returning false below keeps
        // clicks working.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            activity.registerView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.text_head_black));
        return false;
    }

    private final TiQiaLoginActivity activity;
}
