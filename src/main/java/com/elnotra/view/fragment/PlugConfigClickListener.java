/*
 * Starts Wi-Fi configuration of the plug from the name and password fields. Both values are
 * trimmed, and a plug_config_err toast is shown if either is empty. Otherwise the fragment
 * switches to its configuring state and startConfigThread runs with the two values.
 */
package com.elnotra.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;

final class PlugConfigClickListener implements android.view.View.OnClickListener
{
    final WifiPlugLoginFragment fragment;

    PlugConfigClickListener(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Log.e("\u70B9\u51FB\u914D\u7F6E", "\u70B9\u51FB\u914D\u7F6E\u6309\u94AE");
        // Configuration goes ahead only when Wi-Fi is connected; otherwise a short toast is shown.
        if (!MiscUtils.isWifiConnected(fragment.getActivity()))
        {
            Toast.makeText(fragment.getActivity(), R.string.wifi_not_connect, Toast.LENGTH_SHORT).show();
        } else
        {
            String ssid = fragment.configNameInput.getText().toString().trim();
            String password = fragment.configPasswordInput.getText().toString().trim();
            // A field holding only spaces trims to "" and is refused; for example, a password of "
            // " shows the error toast.
            if (ssid == null || ssid.equals("") || password == null || password.equals(""))
            {
                Toast.makeText(fragment.getActivity(), R.string.plug_config_err, Toast.LENGTH_SHORT).show();
            } else
            {
                Log.e("\u70B9\u51FB\u914D\u7F6E", "\u70B9\u51FB\u914D\u7F6E\u6309\u94AE");
                // showConfiguring runs before the configuration thread is started, so the UI
                // changes first.
                fragment.showConfiguring();
                WifiPlugLoginFragment.startConfigThread(fragment, ssid, password);
                return;
            }
        }
    }
}
