/*
 * Handles the add button of a Wi-Fi device row: a connected device opens the remote screen for its
 * kind, while an unconnected one is either added through its callback or posted on the EventBus.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import de.greenrobot.event.EventBus;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.WifiDeviceProbeFragment.WifiDevice;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.RemoteMenuFragment;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiDeviceAddClickListener extends ExclusiveOnClickListener {
  final WifiDeviceAdapter adapter;
  final WifiDevice device;
  final WifiDeviceViewHolder holder;

  WifiDeviceAddClickListener(WifiDeviceAdapter adapter, WifiDevice device, WifiDeviceViewHolder holder) {
    this.adapter = adapter;
    this.device = device;
    this.holder = holder;
  }

  @Override
  public final void onViewClick(View view) {
    // For connected devices state 0 opens the remote screen with category 2 and the Wi-Fi plug
    // flag set; state 1 treats the tag as an OttRemote, makes it current and saves its id with
    // type 1 first. Other states do nothing.
    if (this.device.connected) {
      if (this.device.state == 0) {
        Intent intent = new Intent(this.adapter.fragment.getActivity(), BaseRemoteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_param_use_remote_category", 2);
        RemoteMenuFragment.setWifiPlugShowing(true);
        this.adapter.fragment.startActivity(intent);
      } else if (this.device.state == 1) {
        OttRemoteUtils.setCurrentOttRemote(RemoteStateManager.getInstance().getDisplayScene(), (OttRemote) this.device.tag);
        IControlApplication.getInstance();
        IControlApplication.saveDisplayedRemoteId(((OttRemote) this.device.tag).getId());
        IControlApplication.getInstance();
        IControlApplication.saveDisplayedRemoteType(1);
        Intent intent2 = new Intent(this.adapter.fragment.getActivity(), BaseRemoteActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.fragment.startActivity(intent2);
      }
    } else if (this.device.state != 0 || ((WifiPlug) this.device.tag).getCategory() != 8) {
      this.device.callback.execute();
      this.holder.addButton.setText(R.string.device_added);
      this.holder.addButton.setBackgroundResource(R.drawable.selector_gray_to_blue);
      this.device.connected = true;
      this.adapter.notifyDataSetChanged();
    } else {
      EventBus.getDefault().post(this.device);
    }
  }
}
