/*
 * Second step of the network-plug connect chain: handles the power-status reply that
 * DeviceInfoCallback requests, updates the thread's shared WifiPlug and posts it to the thread's
 * Handler. Code 0 stores power and USB and sets state 1 with what 1; code 1002 gives state 3 and
 * other codes state 0, both with what 2.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.wifiplug.sdk.PlugStatusListener;

final class ConnectStatusCallback extends PlugStatusListener
{

    @Override
    public void onStatus(int code, boolean power, boolean usb)
    {
        Message message = new Message();

        if(code == 0)
        {
            message.what = 1;
            parent.parent.plug.setPower(power);
            parent.parent.plug.setUsb(usb);
            parent.parent.plug.setState(1);
        } else
        if(code == 1002)
        {
            parent.parent.plug.setState(3);
            message.what = 2;
        } else
        {
            parent.parent.plug.setState(0);
            message.what = 2;
        }
        message.obj = parent.parent.plug;
        parent.parent.handler.sendMessage(message);
    }

    final DeviceInfoCallback parent;

    ConnectStatusCallback(DeviceInfoCallback parent)
    {
        this.parent = parent;
    }
}
