/*
 * Handles a tap on the sleep-curve row. If a remote in the scenes matches the plug's remote id, it
 * stores the plug in WifiPlugOperator.currentPlug and opens the sleep-curve screen. Otherwise it
 * opens the remote-binding dialog with that screen's class as the action, so the empty-state texts
 * ask for an air remote.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.WifiPlugSleepCurveActivity;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class SleepCurveClickListener implements View.OnClickListener {
    final int position;
    final PlugManagerPage adapter;

    SleepCurveClickListener(PlugManagerPage adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (RemoteStateManager.getInstance().findRemoteInScenes(adapter.plugs.get(position).getRemote_id()) != null) {
            Intent intent = new Intent(adapter.context, WifiPlugSleepCurveActivity.class);
            WifiPlugOperator.currentPlug = adapter.plugs.get(position);

            adapter.context.startActivity(intent);
        } else {
            adapter.showAirRemoteDialog(position, adapter.plugs.get(position), WifiPlugSleepCurveActivity.class);
        }
    }
}
