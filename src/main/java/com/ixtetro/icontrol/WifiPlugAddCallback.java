/*
 * Receives the result of adding the user as a sub account to the scanned plug. Code 0 gives the
 * plug state 2 and group 2 and stores it through WifiPlugOperator. The scan activity's main
 * handler is then sent what=1 on success or 2 on failure.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.iot.callback.PlugCallback;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiPlugAddCallback extends PlugCallback {
    final WifiPlugAddTask owner;

    WifiPlugAddCallback(WifiPlugAddTask task) {
        owner = task;
    }

    @Override
    public final void onResult(int errcode) {
        Message msg = new Message();
        if (errcode == 0) {
            msg.what = 1;
            owner.owner.activity.plug.setState(2);
            owner.owner.activity.plug.setGroup(2);
            WifiPlugOperator operator = WifiPlugOperator.getInstance(owner.owner.activity.getApplicationContext());
            operator.addPlug(owner.owner.activity.plug);
        } else {
            msg.what = 2;
        }
        owner.owner.activity.mainHandler.sendMessage(msg);
    }

}
