/*
 * Sends the switch-off command for the plug at the listener's position, on the thread
 * PlugSwitchClickListener starts, with WifiToggleCallback receiving the result.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;

final class PlugPowerOffRunnable implements Runnable {
    final PlugSwitchClickListener parent;

    PlugPowerOffRunnable(PlugSwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        (parent.owner.plugs.get(parent.position).isNet()
                ? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), parent.owner.plugs.get(parent.position), parent.owner.context)
                : new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), parent.owner.plugs.get(parent.position), parent.owner.context))
                .switchOutlet(OutletType.STRONGCURRENT, SwitchState.OFF, new WifiToggleCallback(this));
    }
}
