/*
 * Applies a Bluetooth standard-remote connect result to NoIrTipActivity. A null device does
 * nothing. The result counts only for the remote the activity has selected. On success it stores
 * the device address in RemoteNameStore, announces the user's choice of the Bluetooth standard
 * type, calls saveAutoSelectDevice(false), shows a toast and opens
 * MachineTypeSelectActivityForStandard.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.RemoteNameStore;
import com.elnotra.util.RemoteStateManager;

final class StandardRemoteConnectRunnable implements Runnable {
    final NoIrTipActivity activity;
    /**
     * Declared as Object and cast in run, so a non-null value of another type throws
     * ClassCastException.
     */
    final Object device;
    final int resultCode;

    StandardRemoteConnectRunnable(NoIrTipActivity activity, Object device,
                                  int resultCode) {
        this.activity = activity;
        this.device = device;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (device != null) {
            BluetoothDeviceInfo device = (BluetoothDeviceInfo) this.device;
            // Results for any device other than the selected remote are dropped. selectedRemote
            // must be set, since getDeviceId is called on it.
            if (device.name.equals(activity.selectedRemote.getDeviceId())) {
                activity.connectFlag = false;
                // Code 2 marks the device CONTECTED, stores its address, shows the success toast
                // and opens standard type select. Code 0 marks CONTECTERROR. Any other code only
                // clears connectFlag.
                if (resultCode == 2) {
                    activity.standardRemoteAdapter
                            .setStateForDevice(device, ConnectState.CONTECTED);
                    RemoteNameStore
                            .getInstance(activity.getApplicationContext())
                            .addName(device.address);
                    NoIrTipActivity.notifyUserSelectedDevice(activity, DeviceType.BLUE_STD);
                    IControlApplication.saveAutoSelectDevice(false);
                    Toast.makeText(activity,
                            R.string.standard_remote_contect_ok,
                            Toast.LENGTH_SHORT).show();
                    {
                        Intent nextIntent = new Intent(
                                activity,
                                MachineTypeSelectActivityForStandard.class);
                        // The scene id is added only when both the manager and its display scene
                        // exist. Without them the screen still opens, just with no scene id extra.
                        if (null != RemoteStateManager.getInstance()
                                && null != RemoteStateManager
                                .getInstance().getDisplayScene()) {
                            nextIntent.putExtra(
                                    "intent_params_scene_id",
                                    RemoteStateManager
                                            .getInstance()
                                            .getDisplayScene()
                                            .getId());
                        }
                        activity.startActivity(nextIntent);
                    }
                }
                // This is a separate if from the code 2 check, but a code can equal only one
                // value, so at most one branch runs.
                if (resultCode == 0) {
                    activity.standardRemoteAdapter
                            .setStateForDevice(device, ConnectState.CONTECTERROR);

                    Toast.makeText(activity,
                            R.string.standard_remote_contect_error,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
