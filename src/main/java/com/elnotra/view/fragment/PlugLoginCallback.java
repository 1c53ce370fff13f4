/*
 * Maps the user login result onto the Message given by the fragment and sends it to the fragment's
 * handler. Success gives what 0 and code 40008 gives what 1. Any other code, or code 10000 with a
 * null user, gives what 3.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.net.UserLoginListener;

final class PlugLoginCallback
    implements UserLoginListener
{
    final WifiPlugLoginFragment fragment;
    final Message message;

    PlugLoginCallback(WifiPlugLoginFragment fragment, Message message)
    {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onResult(int code, User user)
    {
        if (code == 10000 && user != null)
        {
            // On success the user is stored in the fragment, marked for auto login and set as the
            // current user. Its email is saved on the application, the user is saved through the
            // activity's databaseManager, and then refreshEmptyRemotes runs. The casts require the
            // activity to be an IControlBaseActivity and the application an IControlApplication.
            fragment.plugInfo = user;
            message.what = 0;
            VariableManager.getInstance().setUserAutoLogin(true);
            VariableManager.getInstance().setUserInfo(fragment.plugInfo);
            ((IControlApplication)fragment.getActivity().getApplicationContext()).setUserEmail(fragment.plugInfo.getEmail());
            ((IControlBaseActivity)fragment.getActivity()).databaseManager.saveUser(fragment.plugInfo);
            RemoteStateManager.getInstance().refreshEmptyRemotes();
        } else
        if (code == 40008)
        {
            message.what = 1;
        } else
        {
            message.what = 3;
        }
        fragment.handler.sendMessage(message);
    }
}
