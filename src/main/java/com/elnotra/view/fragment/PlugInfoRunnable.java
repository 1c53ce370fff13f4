/*
 * Background job started by selectPlug that asks the plug for its sleep tasks and hands the reply
 * to a SleepTaskCallback built around this runnable. A networked plug uses the shared
 * PlugMqttCommunicator and any other plug a new PlugCoapCommunicator, both with the user's token.
 * Nothing is sent once the fragment has no activity.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugInfoRunnable implements Runnable {
    final WifiPlugFragment fragment;
    final WifiPlug plug;

    PlugInfoRunnable(WifiPlugFragment fragment, WifiPlug plug){
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            (plug.isNet()
                    ? PlugMqttCommunicator.getInstance(VariableManager
                            .getInstance().getUserInfo().getToken(), plug,
                            fragment.getActivity())
                    : new PlugCoapCommunicator(VariableManager.getInstance()
                            .getUserInfo().getToken(), plug, fragment.getActivity()))
                    .getSleepTasks(new SleepTaskCallback(this));
        }
    }
}
