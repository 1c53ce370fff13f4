/*
 * Applies a box name from a broadcast: each box in the service's list whose host equals the ip
 * extra takes the stbName extra, and the whole list then goes to the application.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;

final class StbNameReceiver extends BroadcastReceiver {
    StbNameReceiver(StbManagerService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String stbName = intent.getStringExtra("stbName");
        // A missing or empty name stops here without touching the list, and a missing ip matches
        // no box.
        if (stbName == null || stbName.equals(""))
            return;
        final String ip = intent.getStringExtra("ip");
        for (final OttClient iteratorBox : service.stbList) {
            if(iteratorBox.getHost().equals(ip)) {
                iteratorBox.setName(stbName);
            }
        }
        IControlApplication.setRemoteList(service.stbList);
    }

    final StbManagerService service;
}
