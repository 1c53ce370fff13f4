/*
 * Background thread that fetches the live status of one WifiPlug and reports it through the given
 * Handler. Network plugs get a device-info request whose callback then chains a power-status
 * request. Other plugs go straight to a power-status request over a new PlugCoapCommunicator. The
 * callbacks read plug, handler and request from the package-private fields, so request is assigned
 * before each first call.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;
import com.wifiplug.sdk.PlugController;

public final class PlugConnectThread extends Thread {

    public PlugConnectThread(Context context, String userToken, WifiPlug plug, Handler handler) {
        this.plug = plug;
        this.handler = handler;
        this.context = context;
        this.userToken = userToken;
    }

    @Override
    public final void run() {
        super.run();
        if(plug.isNet()){
            Log.e("onMqtt","wifiplug======"+plug+"context======"+context);
            request = PlugMqttCommunicator.getInstance(userToken,plug, context);
            request.getDeviceInfo(new DeviceInfoCallback(this));
        }else{
            this.request = new PlugCoapCommunicator(userToken, plug, context);
            this.request.getPowerStatus(new PlugStatusCallback(this));
        }
    }

    String userToken;
    Context context;
    PlugController request;
    WifiPlug plug;
    Handler handler;
}
