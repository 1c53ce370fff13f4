/*
 * Starts a login when the login button is clicked. It logs the app version, validates the input
 * with checkInput(activity, true), hides the soft keyboard tied to the password field and calls
 * TiQiaLoginActivity.login. If the input is invalid, it stops before the keyboard is hidden and no
 * login starts.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class LoginButtonClickListener extends ExclusiveOnClickListener
{
    LoginButtonClickListener(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v)
    {
        Logger.info("BaseActivity", "appversion=" + activity.app.getVersionCode());
        if (TiQiaLoginActivity.checkInput(activity, true))
        {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.passwordEdit.getWindowToken(), 0);
            TiQiaLoginActivity.login(activity);
        }
    }

    private final TiQiaLoginActivity activity;
}
