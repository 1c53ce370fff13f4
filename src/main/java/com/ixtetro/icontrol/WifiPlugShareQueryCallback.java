/*
 * Wraps the auth code result in a PlugBindInfo carrying the code, the current plug's token and the
 * returned serial number as remote id. It then sends it to the share handler as what=1 on code
 * 10000, what=2 otherwise.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.net.plug.AuthCodeCallback;
import com.ixtetro.wifi.plug.PlugBindInfo;

final class WifiPlugShareQueryCallback implements AuthCodeCallback {
    final WifiPlugShareQueryTask owner;

    WifiPlugShareQueryCallback(WifiPlugShareQueryTask task) {
        owner = task;
    }

    @Override
    public final void onAuthCode(int errcode, String authCode, String serialno) {
        Message msg = new Message();
        if (errcode == 10000) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        PlugBindInfo result = new PlugBindInfo();
        result.setCode(authCode);
        result.setDevicetoken(owner.activity.currentPlug.getToken());
        result.setRemoteid(serialno);
        msg.obj = result;
        owner.activity.handler.sendMessage(msg);
    }
}
