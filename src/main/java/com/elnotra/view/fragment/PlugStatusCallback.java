/*
 * Handles the power-status reply for plugs that are not network plugs, which PlugConnectThread
 * requests directly. Code 0 stores the power and USB flags and sends what 1; code 1002 sets state
 * 3 and other codes state 0, both sending what 2. Unlike ConnectStatusCallback, success leaves the
 * state unchanged.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.wifiplug.sdk.PlugStatusListener;

final class PlugStatusCallback extends PlugStatusListener
{

    @Override
    public void onStatus(int code, boolean power, boolean usb)
    {
        Message message = new Message();
        if(code == 0)
        {
            message.what = 1;
            parent.plug.setPower(power);
            parent.plug.setUsb(usb);
        } else
        if(code == 1002)
        {
            message.what = 2;
            parent.plug.setState(3);
        } else
        {
            message.what = 2;
            parent.plug.setState(0);
        }
        message.obj = parent.plug;
        parent.handler.sendMessage(message);
    }

    final PlugConnectThread parent;

    PlugStatusCallback(PlugConnectThread parent)
    {
        this.parent = parent;
    }
}
