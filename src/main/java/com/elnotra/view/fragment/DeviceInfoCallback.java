package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.ixtetro.device.model.DeviceInfo;
import com.wifiplug.sdk.DeviceInfoListener;

/**
 * Handles device info for a network plug and, on success, chains to a power status query.
 */
final class DeviceInfoCallback extends DeviceInfoListener
{

    @Override
    public void onDeviceInfo(int i, DeviceInfo deviceinfo)
    {
        if(i == 0)
        {
            // Identity fields are copied onto the shared plug before the status query, so the
            // handler's later message carries them.
            parent.plug.setName(deviceinfo.getName());
            parent.plug.setMac(deviceinfo.getMac());
            parent.plug.setIp(deviceinfo.getIp());
            parent.plug.setSn(deviceinfo.getSn());
            parent.plug.setVersion(deviceinfo.getVersion());
            Log.e(WifiPlugFragment.TAG, (new StringBuilder("\u8BBE\u5907\u540D\u79F0\uFF1A")).append(deviceinfo.getName()).toString());
            parent.request.getPowerStatus(new ConnectStatusCallback(this));
        } else
        if(i == 1002)
        {
            // Code 1002 and any other failure both send what 2, differing only in plug state 3
            // versus 0.
            Message message;
            (message = new Message()).what = 2;
            parent.plug.setState(3);
            message.obj = parent.plug;
            parent.handler.sendMessage(message);
        } else
        {
            Message message1;
            (message1 = new Message()).what = 2;
            parent.plug.setState(0);
            message1.obj = parent.plug;
            parent.handler.sendMessage(message1);
        }
    }

    final PlugConnectThread parent;

    DeviceInfoCallback(PlugConnectThread parent)
    {
        this.parent = parent;
    }
}
