/*
 * Handles the header back button of the login screen. It logs the click, reports RESULT_CANCELED
 * and finishes the activity, setting the result before finish so that it is delivered.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

/**
 * The listener for back.
 */
final class LoginBackClickListener implements View.OnClickListener
{
    private final TiQiaLoginActivity_ activity;

    LoginBackClickListener(TiQiaLoginActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Logger.verbose("BaseActivity", "TiQiaLoginActivity....onHeaderLeftBtnClicked....");
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
