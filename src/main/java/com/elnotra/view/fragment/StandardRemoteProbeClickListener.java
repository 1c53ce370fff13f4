/*
 * Click handler for the probe button of StandardRemoteProbeFragment: it either starts a fresh
 * Bluetooth search or asks the user to turn Bluetooth on.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.BluetoothUtil;

final class StandardRemoteProbeClickListener implements View.OnClickListener {
  final StandardRemoteProbeFragment fragment;

  StandardRemoteProbeClickListener(StandardRemoteProbeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.getActivity();
    // The search runs when Bluetooth is on or when the device lacks Bluetooth LE support; only an
    // off adapter on an LE-capable device leads to the enable request.
    if (BluetoothUtil.isBluetoothEnabled() || !BluetoothUtil.isBluetoothLeSupported(fragment.getActivity())) {
      this.fragment.searching = false;
      this.fragment.pendingName = null;
      this.fragment.standardAdapter.resetStates();
      this.fragment.addButton.setBackgroundResource(R.drawable.img_wifi_probing);
      this.fragment.addButton.startAnimation(this.fragment.animation);
      this.fragment.addButton.setEnabled(false);
      this.fragment.stateText.setText(R.string.searching);
      // The open device is closed, a device check is broadcast and the list emptied before
      // sendCommand is issued with the fragment as its callback.
      this.fragment.blueStd.closeDevice();
      this.fragment.getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
      this.fragment.standardAdapter.clearEntries();
      this.fragment.blueStd.stopDevice();
      this.fragment.blueStd.sendCommand(10, this.fragment);
      return;
    }
    BluetoothUtil.requestEnableBluetooth(this.fragment.getActivity());
  }
}
