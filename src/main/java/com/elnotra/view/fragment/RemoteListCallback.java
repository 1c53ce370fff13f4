/*
 * Forwards the plug scan result from RemoteListLoader to WifiPlugFragment's handler: what 101 with
 * the DeviceIdentity list as obj when the code is 0, otherwise what 102 with no obj.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.ixtetro.device.model.DeviceIdentity;
import com.wifiplug.sdk.PlugScanListener;

import java.util.List;

final class RemoteListCallback implements PlugScanListener {
    final RemoteListLoader parent;

    RemoteListCallback(RemoteListLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onScanResult(int code, List<DeviceIdentity> list) {
        Message message;
        (message = new Message()).what = 102;
        if(code == 0)
        {
            message.what = 101;
            message.obj = list;
        }
        parent.fragment.handler.sendMessage(message);
    }
}
