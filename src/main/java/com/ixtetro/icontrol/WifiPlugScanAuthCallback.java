/*
 * Turns the grantByCode result into a message for the scan activity's main handler: what=3 on code
 * 10000, 4 otherwise, with the returned auth info string as obj either way.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.util.Log;

import com.ixtetro.net.plug.AuthInfoCallback;

final class WifiPlugScanAuthCallback implements AuthInfoCallback {
    final WifiPlugScanAuthTask owner;

    WifiPlugScanAuthCallback(WifiPlugScanAuthTask task) {
        owner = task;
    }

    public final void onAuthInfo(int errcode, String authenInfo) {
        Log.e("wifiplug", "onautheninfo:errcode" + errcode);
        Message msg = new Message();
        if (errcode == 10000) {
            msg.what = 3;       // 获取成功
        } else {
            msg.what = 4;
        }
        msg.obj = authenInfo;
        owner.activity.mainHandler.sendMessage(msg);
    }
}
