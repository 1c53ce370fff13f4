/*
 * Runs on the thread that ConnectClickListener starts. It takes the token from the current user
 * info and requests the state of the plug at the clicked position from the MQTT communicator. The
 * reply comes back through PlugStatusCallback.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugMqttCommunicator;

final class PlugStatusRunnable implements Runnable {
    final ConnectClickListener clickListener;

    PlugStatusRunnable(ConnectClickListener clicklistener) {
        clickListener = clicklistener;
    }

    @Override
    public final void run() {
        String token = VariableManager.getInstance().getUserInfo().getToken();
        PlugMqttCommunicator.getInstance(token, clickListener.adapter.plugs.get(clickListener.position), clickListener.adapter.context).requestPlugState(new PlugStatusCallback(this));
    }
}
