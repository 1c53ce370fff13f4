/*
 * Finishes plug setup by wrapping the selected device in a WifiPlug in group 1 and adding it
 * through WifiPlugOperator. It then sets the plug's name to "success" and saves 2 as the displayed
 * remote type. Finally it opens BaseRemoteActivity with remote category 2 and the wifi-plug menu
 * flag set.
 */
package com.elnotra.view.fragment;

import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.RemoteMenuFragment;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugSetupDoneRunnable implements Runnable
{
    final WifiPlugLoginFragment fragment;

    PlugSetupDoneRunnable(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // fragment.selectedDevice must be non-null when this runs, because wifiPlug is
        // dereferenced right after.
        WifiPlug wifiPlug = null;
        if (fragment.selectedDevice != null)
            wifiPlug = new WifiPlug(fragment.selectedDevice);
        wifiPlug.setGroup(1);
        WifiPlugOperator.getInstance(fragment.getActivity()).addPlug(wifiPlug);
        WifiPlugOperator.getInstance(fragment.getActivity()).updatePlugName(wifiPlug.getToken(), "success");
        // The same value 2 goes to saveDisplayedRemoteType and to the intent's category extra, so
        // the saved type and the opened category match.
        IControlApplication.getInstance();
        IControlApplication.saveDisplayedRemoteType(2);
        Intent intent = new Intent(fragment.getActivity(), BaseRemoteActivity.class);
        intent.putExtra("intent_param_use_remote_category", 2);
        RemoteMenuFragment.setWifiPlugShowing(true);
        fragment.startActivity(intent);
    }
}
