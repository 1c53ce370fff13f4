/*
 * Opens the timer-task screen for the plug at this position. The plug is passed through the static
 * WifiPlugOperator.currentPlug and the intent carries no extras, so the field is set before
 * startActivity.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class OpenTimerTaskListener implements View.OnClickListener {
    final int position;
    final PlugManagerPage adapter;

    OpenTimerTaskListener(PlugManagerPage adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, IxtetroWifiPlugTimerTaskActivity.class);
        WifiPlugOperator.currentPlug = adapter.plugs.get(position);
        adapter.context.startActivity(intent);
    }
}
