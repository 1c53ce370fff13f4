/*
 * Turns the login service's result into a code for the login activity's handler: 0 for success, 1
 * for code 40008 and 3 for anything else. On success it stores the user in the activity, the
 * global variables, the app and the database before posting. That way LoginResultHandler already
 * sees a complete logged-in state.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.util.Logger;

final class LoginCallback implements com.ixtetro.icontrol.net.UserLoginListener
{
    LoginCallback(TiQiaLoginActivity activity, Message message)
    {
        this.activity = activity;
        this.message = message;
    }

    public final void onResult(int result, User user)
    {
        // Success needs both code 10000 and a user; code 10000 with a null user falls through to
        // failure code 3.
        if (result == 10000 && user != null)
        {

            activity.user = user;
            message.what = 0;
            Logger.info("BaseActivity", "IxtetroLoginActivity..........login........4");
            // Turning on auto login and setting the user info happen before the database save, so
            // anything that reads VariableManager sees the new user at once.
            VariableManager.getInstance().setUserAutoLogin(true);
            VariableManager.getInstance().setUserInfo(activity.user);
            activity.app.setUserEmail(activity.user.getEmail());
            activity.databaseManager.saveUser(activity.user);
            RemoteStateManager.getInstance().refreshEmptyRemotes();
            Logger.info("BaseActivity", "IxtetroLoginActivity..........login........6........realUser=" + String.valueOf(activity.user));
        }
        else if (result == 40008)
        {
            message.what = 1;
        }
        else
        {
            message.what = 3;
        }
        Logger.debug("BaseActivity", "login()...........04");
        // The message is posted only while the activity is alive, so no result dialog is built for
        // a destroyed screen.
        if (!activity.isDestroyed())
            activity.handler.sendMessage(message);
    }

    private final TiQiaLoginActivity activity;
    private final Message message;
}
