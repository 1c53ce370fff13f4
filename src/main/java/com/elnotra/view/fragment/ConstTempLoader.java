/*
 * Runnable that asks one plug for its constant-temperature setting and lets ConstTempCallback
 * handle the reply. The transport follows plug.isNet(): network plugs use the communicator from
 * PlugMqttCommunicator.getInstance, and other plugs use a new PlugCoapCommunicator. Both are built
 * with the logged-in user's token and the fragment's activity.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;
import com.wifiplug.sdk.PlugController;

final class ConstTempLoader implements Runnable {
    final WifiPlugFragment fragment;
    final WifiPlug plug;

    ConstTempLoader(WifiPlugFragment fragment, WifiPlug plug) {
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public void run() {
        PlugController plugController;
        // A detached fragment has no activity to pass as context, so no request is made and the
        // callback never runs.
        if(fragment.getActivity() != null)
        {

            if(plug.isNet())
                plugController =PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), plug, fragment.getActivity());
            else
                plugController = new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), plug, fragment.getActivity());

            plugController.getConstTemp(new ConstTempCallback(this));
        }

    }
}
