/*
 * Handles the device-info reply that PlugConnectThread requests for network plugs. On code 0 it
 * copies name, MAC, IP, Sn and version into the thread's WifiPlug and chains a power-status
 * request answered by ConnectStatusCallback. On failure it sets the plug state and posts the plug
 * to the thread's Handler with what 2.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.ixtetro.device.model.DeviceInfo;
import com.wifiplug.sdk.DeviceInfoListener;

final class DeviceInfoCallback extends DeviceInfoListener
{

    @Override
    public void onDeviceInfo(int code, DeviceInfo deviceInfo)
    {
        if(code == 0)
        {
            parent.plug.setName(deviceInfo.getName());
            parent.plug.setMac(deviceInfo.getMac());
            parent.plug.setIp(deviceInfo.getIp());
            parent.plug.setSn(deviceInfo.getSn());
            parent.plug.setVersion(deviceInfo.getVersion());
            Log.e(WifiPlugFragment.TAG, (new StringBuilder("\u8BBE\u5907\u540D\u79F0\uFF1A")).append(deviceInfo.getName()).toString());
            parent.request.getPowerStatus(new ConnectStatusCallback(this));
        } else
        if(code == 1002)
        {
            Message message;
            (message = new Message()).what = 2;
            parent.plug.setState(3);
            message.obj = parent.plug;
            parent.handler.sendMessage(message);
        } else
        {
            Message message;
            (message = new Message()).what = 2;
            parent.plug.setState(0);
            message.obj = parent.plug;
            parent.handler.sendMessage(message);
        }
    }

    final PlugConnectThread parent;

    DeviceInfoCallback(PlugConnectThread parent)
    {
        this.parent = parent;
    }
}
