/*
 * Handles the result of the CoAP message sent to the plug's access point. The phone first goes
 * back to its original network and then searches the LAN for the plug by its BSSID. A failed send,
 * reconnect or search is reported to the PlugConfigListener as code 100 with null.
 */
package com.ixtetro.messaging;

import android.net.wifi.WifiManager;
import android.util.Log;

import com.coap.client.PlugCallback;
import com.smartplug.api.PlugConfigListener;

final class PlugApJoiner extends PlugCallback {
	final PlugWifiConfigurator owner;
	private final WifiManager wifiManager;
	private final PlugConfigListener callback;
	private final String plugBssid;

	PlugApJoiner(PlugWifiConfigurator plugWifiConfigurator,
			WifiManager wifiManager, PlugConfigListener callback, String plugBssid) {
		this.owner = plugWifiConfigurator;
		this.wifiManager = wifiManager;
		this.callback = callback;
		this.plugBssid = plugBssid;
	}
	@Override
	public final void onCoapResult(int resultCode) {
		// A nonzero code means the send failed; the phone still rejoins its original network
		// before reporting.
		if (resultCode != 0) {
			Log.e("PlugConfig", "send coap to AP get result failed!errCode:"
				+ resultCode);
			wifiManager.enableNetwork(owner.originNetId, true);
			owner.waitForNetwork(wifiManager, owner.originNetId);
			callback.onConfigResult(100, null);
		} else {
			Log.e("PlugConfig", "send coap to AP get result success! start to join to origin network");
			// Dropping the plug's access point first lets enableNetwork with true switch back to
			// the original network.
			wifiManager.disconnect();
			boolean connectRes = wifiManager.enableNetwork(
					owner.originNetId, true);
			boolean waitConnectRes = owner.waitForNetwork(wifiManager, owner.originNetId);
			Log.e("PlugConfig", "start to join to origin network,result:"
				+ connectRes + ",wait for:"
				+ waitConnectRes);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (waitConnectRes) {
				Log.e("PlugConfig", "start search lan");
				boolean isSearched = false;
				int i = 0;
				// Up to 20 tries, one second apart, so a missing plug blocks this thread for about
				// 20 seconds; the multicast lock is held only during each search.
				while(i< 20){
					owner.multicastLock.acquire();
					isSearched = PlugWifiConfigurator.searchPlugByMac(callback,plugBssid);
					owner.multicastLock.release();
					if(isSearched){
						Log.e("PlugConfig", "search lan success!");
						break;
					}
					Log.e("PlugConfig", "search lan fail time:" + i);
					try {
						Thread.sleep(1000L);
					} catch (Exception localException) {
					}
					i++;
				}
				// Success is not reported here; searchPlugByMac receives the callback.
				if(!isSearched){
					Log.e("PlugConfig", "search lan failed!");
					callback.onConfigResult(100, null);
				}
			} else {
				Log.e("PlugConfig", "connect to original network failed!");
				callback.onConfigResult(100, null);
			}
		}
		
	}
}
