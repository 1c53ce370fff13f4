/*
 * Publishes the list of users bound to the plug on EventBus when the request returns code 10000
 * with a non-null list; failures and null lists post nothing, so subscribers receive no event.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.ixtetro.net.plug.DeviceUsersCallback;
import com.ixtetro.device.model.UserInfo;

import java.util.List;

final class WifiPlugShareRemoteCallback implements DeviceUsersCallback {
    final WifiPlugShareRemoteTask owner;

    WifiPlugShareRemoteCallback(WifiPlugShareRemoteTask task) {
        owner = task;
    }

    @Override
    public final void onDeviceUsers(int errcode, List<UserInfo> userinfos) {
        if (errcode == 10000) {
            if (userinfos != null) {
                EventBus.getDefault().post(userinfos);
            }
        }
    }
}
