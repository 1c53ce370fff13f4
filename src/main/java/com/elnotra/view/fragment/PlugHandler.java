/*
 * Dispatcher for WifiPlugFragment's plug list. It merges device updates into fragment.plugs, saves
 * copies through WifiPlugOperator, starts PlugConnectThread workers and refreshes the adapter. The
 * fragment owns this handler as fragment.handler and passes it to each PlugConnectThread. Message
 * 101 carries discovered DeviceIdentity entries, 102 carries nothing, 1 carries a full WifiPlug
 * and 2 carries a WifiPlug whose state alone is copied; other codes are ignored.
 */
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
            // A null obj is treated as an empty list, so no plug is updated, but every plug still
            // gets a connect thread below.
            if (message.obj != null)
                listDevice = (ArrayList) message.obj;
            WifiPlug listedPlug;
            for (Iterator<WifiPlug> iterator = fragment.plugs.iterator(); iterator.hasNext(); ){
                listedPlug = iterator.next();
                for (Iterator<DeviceIdentity> iter = listDevice.iterator(); iter.hasNext(); ){
                    DeviceIdentity identity = iter.next();
                    // Matching is by token only. A matched plug is marked not networked and given
                    // state 1, and a WifiPlug built from it by fromOtherWifiPlug is passed to
                    // addPlug.
                    if(identity.getToken().equals(listedPlug.getToken())){
                        listedPlug.setIp(identity.getIp());
                        listedPlug.setName(identity.getName());
                        listedPlug.setMac(identity.getMac());
                        listedPlug.setVersion(identity.getVersion());
                        listedPlug.setNet(false);
                        listedPlug.setSn(identity.getSn());
                        listedPlug.setState(1);
                        WifiPlug myPlug = new WifiPlug();
                        myPlug = myPlug.fromOtherWifiPlug(listedPlug);
                        WifiPlugOperator wifiPlugOperator = WifiPlugOperator.getInstance(fragment.getActivity());
                        wifiPlugOperator.addPlug(myPlug);
                    }
                }
                // Started once per listed plug after the inner loop, whether or not any identity
                // matched it.
                PlugConnectThread connectThread = new PlugConnectThread(
                        IControlApplication.getAppContext(),
                        VariableManager.getInstance().getUserInfo().getToken(),
                        listedPlug, fragment.handler);
                connectThread.start();
            }
        } else if (message.what == 102) {
            // Sent by refreshPlugs when Wi-Fi is not connected; every plug is handed to a connect
            // thread without any field updates.
            for (WifiPlug p : fragment.plugs) {
                PlugConnectThread connectThread = new PlugConnectThread(
                        IControlApplication.getAppContext(),
                        VariableManager.getInstance().getUserInfo().getToken(),
                        p, fragment.handler);
                connectThread.start();
            }
        } else if (message.what == 1) {
            WifiPlug plug = (WifiPlug) message.obj;
            // The message's plug becomes the current plug before the list is searched, even when
            // no listed plug has its token.
            WifiPlugOperator.currentPlug = plug;
            WifiPlugFragment.selectSocketIfNoIrDevice();
            WifiPlug listedPlug;
            for (Iterator<WifiPlug> iterator = fragment.plugs.iterator(); iterator.hasNext(); ){
                listedPlug = iterator.next();
                if(plug.getToken().equals(listedPlug.getToken())){
                    // Unlike message 101, this copies power, USB, remote id and the sender's
                    // state, and leaves the net flag unchanged.
                    listedPlug.setIp(plug.getIp());
                    listedPlug.setName(plug.getName());
                    listedPlug.setMac(plug.getMac());
                    listedPlug.setVersion(plug.getVersion());
                    listedPlug.setPower(plug.isPower());
                    listedPlug.setUsb(plug.isUsb());
                    listedPlug.setSn(plug.getSn());
                    listedPlug.setRemote_id(plug.getRemote_id());
                    listedPlug.setState(plug.getState());
                    WifiPlug myPlug = new WifiPlug();
                    myPlug = myPlug.fromOtherWifiPlug(listedPlug);
                    WifiPlugOperator wifiPlugOperator = WifiPlugOperator.getInstance(fragment.getActivity());
                    wifiPlugOperator.addPlug(myPlug);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else if (message.what == 2) {
            WifiPlug plug = (WifiPlug) message.obj;
            for (Iterator<WifiPlug> iterator = fragment.plugs.iterator(); iterator.hasNext(); ){
                WifiPlug listedPlug = iterator.next();
                if (listedPlug.getToken().equals(plug.getToken())){
                    // Only the state field changes here, and nothing is saved through
                    // WifiPlugOperator.
                    listedPlug.setState(plug.getState());
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
