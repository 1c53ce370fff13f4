package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Applies discovery and connection messages to the fragment's plug list on this handler's thread.
 */
final class PlugHandler extends Handler {
    private final WifiPlugFragment fragment;

    PlugHandler(WifiPlugFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 101) {
            List listDevice = new ArrayList<DeviceIdentity>();
            // A null payload is treated as an empty list, so every plug still gets a connect
            // thread.
            if (message.obj != null)
                listDevice = (ArrayList) message.obj;
            WifiPlug _plug;
            for (Iterator<WifiPlug> iterator = fragment.plugs.iterator(); iterator.hasNext(); ){
                _plug = iterator.next();
                for (Iterator<DeviceIdentity> iter = listDevice.iterator(); iter.hasNext(); ){
                    DeviceIdentity identity = iter.next();
                    // Discovered devices match plugs by token. A match takes the device's address
                    // details, is marked not on the net with state 1, and a copy is stored through
                    // addPlug.
                    if(identity.getToken().equals(_plug.getToken())){
                        _plug.setIp(identity.getIp());
                        _plug.setName(identity.getName());
                        _plug.setMac(identity.getMac());
                        _plug.setVersion(identity.getVersion());
                        _plug.setNet(false);
                        _plug.setSn(identity.getSn());
                        _plug.setState(1);
                        WifiPlug myPlug = new WifiPlug();
                        myPlug = myPlug.fromOtherWifiPlug(_plug);
                        WifiPlugOperator wifiPlugOperator = WifiPlugOperator.getInstance(fragment.getActivity());
                        wifiPlugOperator.addPlug(myPlug);
                    }
                }
                // Started for every plug, whether or not it matched a discovered device.
                PlugConnectThread connectThread = new PlugConnectThread(
                        IControlApplication.getAppContext(),
                        VariableManager.getInstance().getUserInfo().getToken(),
                        _plug, fragment.handler);
                connectThread.start();
            }
        } else if (message.what == 102) {
            // 102 comes from refreshPlugs without Wi-Fi: each plug is connected as it is, without
            // discovery data.
            for (WifiPlug p : fragment.plugs) {
                PlugConnectThread connectThread = new PlugConnectThread(
                        IControlApplication.getAppContext(),
                        VariableManager.getInstance().getUserInfo().getToken(),
                        p, fragment.handler);
                connectThread.start();
            }
        } else if (message.what == 1) {
            // 1 makes the reported plug current and falls back to the socket outlet when no IR
            // device is connected. It then copies the plug's fields onto the listed plug with the
            // same token and stores a copy.
            WifiPlug plug = (WifiPlug) message.obj;
            WifiPlugOperator.currentPlug = plug;
            WifiPlugFragment.selectSocketIfNoIrDevice();
            WifiPlug _plug;
            for (Iterator<WifiPlug> iterator = fragment.plugs.iterator(); iterator.hasNext(); ){
                _plug = iterator.next();
                if(plug.getToken().equals(_plug.getToken())){
                    _plug.setIp(plug.getIp());
                    _plug.setName(plug.getName());
                    _plug.setMac(plug.getMac());
                    _plug.setVersion(plug.getVersion());
                    _plug.setPower(plug.isPower());
                    _plug.setUsb(plug.isUsb());
                    _plug.setSn(plug.getSn());
                    _plug.setRemote_id(plug.getRemote_id());
                    _plug.setState(plug.getState());
                    WifiPlug myPlug = new WifiPlug();
                    myPlug = myPlug.fromOtherWifiPlug(_plug);
                    WifiPlugOperator wifiPlugOperator = WifiPlugOperator.getInstance(fragment.getActivity());
                    wifiPlugOperator.addPlug(myPlug);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else if (message.what == 2) {
            // 2 updates only the state of plugs with a matching token.
            WifiPlug plug = (WifiPlug) message.obj;
            for (Iterator<WifiPlug> iterator = fragment.plugs.iterator(); iterator.hasNext(); ){
                WifiPlug _plug = iterator.next();
                if (_plug.getToken().equals(plug.getToken())){
                    _plug.setState(plug.getState());
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
