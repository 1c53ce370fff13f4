/*
 * Sends the switch-on command for the plug at the listener's position, on the thread
 * PlugSwitchClickListener starts; PlugPowerCallback relays the result to the page's handler.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;

final class PlugPowerOnRunnable implements Runnable {
    final PlugSwitchClickListener parent;

    PlugPowerOnRunnable(PlugSwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        (parent.owner.plugs.get(parent.position).isNet()
                ? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), parent.owner.plugs.get(parent.position), parent.owner.context)
                : new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), parent.owner.plugs.get(parent.position), parent.owner.context))
                .switchOutlet(OutletType.STRONGCURRENT, SwitchState.ON, new PlugPowerCallback(this));
    }
}
