/*
 * Opens the temperature screen for one plug when RemoteStateManager finds its remote id in the
 * scenes. Otherwise it asks the page to show its remote dialog for the same plug, with the same
 * target screen.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class OpenTempPlugListener implements View.OnClickListener {
    final int position;
    final PlugManagerPage adapter;

    OpenTempPlugListener(PlugManagerPage adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (RemoteStateManager.getInstance().findRemoteInScenes(adapter.plugs.get(position).getRemote_id()) != null) {
            Intent intent = new Intent(adapter.context, WifiPlugTempActivity.class);
            // The plug is handed over through the static WifiPlugOperator.currentPlug rather than
            // the intent, so it is set before startActivity.
            WifiPlugOperator.currentPlug = adapter.plugs.get(position);
            adapter.context.startActivity(intent);
        } else {
            adapter.showAirRemoteDialog(position, adapter.plugs.get(position), WifiPlugTempActivity.class);
        }
    }
}
