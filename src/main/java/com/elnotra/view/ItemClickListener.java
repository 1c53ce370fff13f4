/*
 * Handles a tap on a driver row, choosing what to do by row. The built-in IR row asks the app to
 * re-check devices, a Bluetooth row that is not connected starts a search through blueStd, and a
 * plug row that is not connected starts WifiPlugConnectTask on a new thread. Taps are ignored in
 * edit mode and refused with a toast while any connect is in progress; taps on connected rows do
 * nothing.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.ConnectState;

final class ItemClickListener implements OnClickListener {
    final DriverListAdapter adapter;
    final int position;

    ItemClickListener(DriverListAdapter owner, int pos) {
        this.adapter = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.editing)
            return;

        // Row 0 is the built-in IR row, as loadDevices always places it. Any Bluetooth driver is
        // closed before the check request, and the row shows a spinner until something reloads the
        // list.
        if (position == 0) {
            if (adapter.connectState != ConnectState.CONTECTING) {
                if(adapter.blueStd != null){
                    adapter.blueStd.closeDevice();
                }
                Intent intent = new Intent("intent_action_check_devices_request");
                intent.putExtra("intent_params_device_check_requeter", DriverListAdapter.class.getName());
                IControlApplication.getAppContext().sendBroadcast(intent);

                adapter.items.get(position).setStatus(ItemStatus.CONTECTING);
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(adapter.context, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
            }
        } else if (adapter.items.get(position).getStatus() == ItemStatus.NOT_CONTECTED && adapter.items.get(position).getDevice() == DeviceType.BLUE_STD) {

            if (!adapter.editing) {
                if (adapter.connectState != ConnectState.CONTECTING) {
                    // Recorded before the Bluetooth check, so the chosen row is still known if
                    // Bluetooth first has to be enabled.
                    adapter.connectingPosition = position;
                    adapter.pendingConnect = true;

                    // Bluetooth has to be switched on first; the connect then continues from the state receiver
                    if (!BluetoothUtil.isBluetoothEnabled() && BluetoothUtil.isBluetoothLeSupported(adapter.context))
                        BluetoothUtil.requestEnableBluetooth(adapter.context);
                    else {
                        // Bluetooth is usable, so the connect proceeds now and the pending marks
                        // are cleared.
                        adapter.pendingConnect = false;
                        adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTING;
                        adapter.items.get(position).setStatus(ItemStatus.CONTECTING);
                        adapter.deviceFound = false;
                        // The row label is what onDeviceFound compares with each discovered device
                        // address.
                        adapter.connectingAddress = adapter.items.get(position).label;
                        adapter.connectingPosition = -1;
                        adapter.deviceFound = false;
                        // Closing and stopping the driver first ends any earlier connection.
                        // Command 10 is then sent with the adapter as listener, and matches are
                        // handled in onDeviceFound.
                        adapter.blueStd.closeDevice();
                        adapter.blueStd.stopDevice();
                        adapter.blueStd.sendCommand(10, adapter);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    Toast.makeText(adapter.context, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
                }

            }
        }else if (adapter.items.get(position).getStatus() == ItemStatus.NOT_CONTECTED && adapter.items.get(position).getDevice() == DeviceType.TQ_IR_SOCKET_OUTLET) {
            // State and row are set to connecting before the thread starts, so further taps are
            // refused until a result runnable calls loadDevices.
            if (adapter.connectState != ConnectState.CONTECTING) {
                adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTING;
                Toast.makeText(adapter.context, "正在初始化设备,请稍后!", Toast.LENGTH_SHORT).show();
                adapter.items.get(position).setStatus(ItemStatus.CONTECTING);
                adapter.connectingAddress = adapter.items.get(position).getLabel();
                adapter.notifyDataSetChanged();

                // Scanning and connecting run off the UI thread; every path posts its result back
                // through the adapter's handler.
                new Thread(new WifiPlugConnectTask(adapter, adapter.items.get(position))).start();
            }else {
                Toast.makeText(adapter.context, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
