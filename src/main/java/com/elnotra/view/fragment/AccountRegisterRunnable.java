/*
 * Background task that builds a PlugCoapCommunicator from the logged-in user's token, the device
 * identity and the application context. It then calls setPlugName with that same token and hands
 * the outcome to an AccountRegisterCallback, which reports back to the fragment's handler.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.device.model.DeviceIdentity;

final class AccountRegisterRunnable
    implements Runnable
{
    final DeviceIdentity info;
    final WifiPlugLoginFragment fragment;

    AccountRegisterRunnable(WifiPlugLoginFragment fragment, DeviceIdentity info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run()
    {
        (new PlugCoapCommunicator(
            VariableManager.getInstance().getUserInfo().getToken(), info, 
            fragment.getActivity().getApplicationContext())).setPlugName(VariableManager.getInstance().getUserInfo().getToken(), new AccountRegisterCallback(this));
    }
}
