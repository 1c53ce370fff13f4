/*
 * Applies the outcome of a Bluetooth connection attempt to StandardRemoteProbeFragment. It acts
 * only when deviceObject is non-null and its name matches the selected remote's device id.
 * resultCode 2 marks the device connected, remembers it and opens the machine type screen;
 * resultCode 0 marks it failed; any other code changes nothing.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.RemoteNameStore;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;

final class ConnectResultRunnable implements Runnable {
    private final StandardRemoteProbeFragment fragment;
    /**
     * Must be a BluetoothDeviceInfo when non-null, since run casts it without checking.
     */
    private final Object deviceObject;
    private final int resultCode;

    ConnectResultRunnable(StandardRemoteProbeFragment fragment, Object deviceObject, int resultCode){
        this.fragment = fragment;
        this.deviceObject = deviceObject;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (deviceObject != null) {
            BluetoothDeviceInfo deviceinfo = (BluetoothDeviceInfo)deviceObject;
            if (deviceinfo.name.equals(fragment.selectedRemote.getDeviceId())) {
                if (resultCode == 2) {
                    fragment.standardAdapter.setStateForDevice(deviceinfo, ConnectState.CONTECTED);
                    // The fragment must still be attached here, because getActivity() is
                    // dereferenced for the context, the toast and the intent.
                    RemoteNameStore.getInstance(fragment.getActivity().getApplicationContext()).addName(deviceinfo.address);
                    // The remembered address, the BLUE_STD selection and the auto-select flag are
                    // all set before the next activity is started.
                    fragment.onDeviceTypeSelected(DeviceType.BLUE_STD);
                    IControlApplication.saveAutoSelectDevice(false);
                    Toast.makeText(fragment.getActivity(), R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(fragment.getActivity(), MachineTypeSelectActivityForStandard.class);
                    // The scene id extra is added only when RemoteStateManager and its display
                    // scene both exist; otherwise the activity starts without it.
                    if (RemoteStateManager.getInstance() != null
                            && RemoteStateManager.getInstance().getDisplayScene() != null) {
                        intent.putExtra("intent_params_scene_id",
                                RemoteStateManager.getInstance().getDisplayScene().getId());
                    }
                    fragment.startActivity(intent);
                }
                if (resultCode == 0) {
                    fragment.standardAdapter.setStateForDevice(deviceinfo, ConnectState.CONTECTERROR);
                    Toast.makeText(fragment.getActivity(), R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
