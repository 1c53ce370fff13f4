/*
 * Handles the search service's messages on its looper. Message 1 stops the service. Message 2
 * records a newly found box once and syncs it. Message 3 records new WiFi plugs and registers each
 * with the plug operator, along with a PlugRemovedCallback for that plug.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class StbManagerHandler extends Handler {
    StbManagerHandler(StbManagerService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                service.stopSelf();
                break;
            case 2:
                final OttClient box = (OttClient) message.obj;
                // The list's contains decides what counts as a duplicate, so a box already held is
                // neither added nor synced again.
                if (!service.ownedStbs.contains(box)) {
                    service.ownedStbs.add(box);
                    StbManagerService.syncStb(box);
                }
                break;
            case 3:
                List<WifiPlug> plugs = (List<WifiPlug>) message.obj;
                for (WifiPlug plug : plugs) {
                    //若新添加wifi插座，保存到列表
                    if (!service.wifiPlugs.contains(plug)) {
                        service.wifiPlugs.add(plug);
                        WifiPlugOperator.getInstance(service).addPlugWithListener(plug, new PlugRemovedCallback(service, plug));
                    }
                }
                break;
        }
    }

    final StbManagerService service;
}
