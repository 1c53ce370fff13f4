/*
 * Runnable that fetches one plug's timer tasks for TimerTaskCallback. The transport follows
 * plug.isNet(): network plugs use the communicator from PlugMqttCommunicator.getInstance, and
 * other plugs use a new PlugCoapCommunicator. Each is built with the current user's token and the
 * fragment's activity.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;
import com.wifiplug.sdk.PlugController;

final class TimerTaskLoader implements Runnable {
    final WifiPlugFragment fragment;
    final WifiPlug plug;


    TimerTaskLoader(WifiPlugFragment fragment, WifiPlug plug) {
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public void run() {
        PlugController plugController;
        // With the fragment detached there is no activity to use as context, so nothing is
        // requested and the callback never runs.
        if(fragment.getActivity() != null)
        {

            if(plug.isNet())
                plugController =PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), plug, fragment.getActivity());
            else
                plugController = new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), plug, fragment.getActivity());

            plugController.getTimerTasks(new TimerTaskCallback(this));
        }
    }
}
