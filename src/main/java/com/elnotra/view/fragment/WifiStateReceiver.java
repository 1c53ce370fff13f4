/*
 * Reacts to Wi-Fi network state broadcasts by logging the connection state and passing the current
 * SSID to the probe fragment.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.WifiUtils;

/**
 * 用来监听无线网络的状态，从而当无线网络状态发生变化的时候，进行对应的动作
 */
final class WifiStateReceiver extends BroadcastReceiver {
	final WifiDeviceProbeFragment probeFragment;

	WifiStateReceiver(WifiDeviceProbeFragment probeFragment) {this.probeFragment = probeFragment;}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final Parcelable parcelable = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		if (parcelable == null) // 没有获取到网络信息，直接退出
			return;
		NetworkInfo networkInfo = (NetworkInfo) parcelable;
		// Any state other than CONNECTED, including connecting, is logged as disconnected.
		boolean isConnected = networkInfo.getState() == NetworkInfo.State.CONNECTED;
		Log.e("DevLog", "isConnected " + isConnected);
		if (isConnected) {
			Logger.log(WifiDeviceProbeFragment.logTag, "wifi connected!");
		} else {
			Logger.log(WifiDeviceProbeFragment.logTag, "wifi disconnected!");
		}
		// Runs on every broadcast, connected or not, so the fragment gets the latest SSID lookup
		// each time.
		probeFragment.updateWifiState(WifiUtils.getConnectedSsid(context));
		// Only a visible config form is updated, and its SSID field is overwritten, replacing
		// anything the user typed.
		if (probeFragment.configFragment != null && probeFragment.configFragment.isVisible()) {
			probeFragment.configFragment.ssidEdit.setText(WifiUtils.getConnectedSsid(context));
		}
	}
}
