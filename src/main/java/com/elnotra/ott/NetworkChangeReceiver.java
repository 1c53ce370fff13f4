/*
 * Broadcast receiver for network state changes on the app store screen: when the networkInfo extra
 * reports CONNECTED, it posts a reload of the current category to the activity's handler, to run
 * one second later.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.util.Log;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final AppStoreActivity activity;

	NetworkChangeReceiver(final AppStoreActivity mm) {
		super();
		this.activity = mm;
	}

	@Override
    public final void onReceive(final Context context, final Intent intent) {
		final Parcelable networkInfo = intent
				.getParcelableExtra("networkInfo");
		// An intent without that extra, or any state other than CONNECTED, triggers nothing.
		if (networkInfo != null) {
			boolean connected = ((NetworkInfo) networkInfo).getState() == NetworkInfo.State.CONNECTED;
			Log.e("NetDebug", "isConnected " + connected);
			if (connected) {
				activity.handler.postDelayed(new NetworkReloadTask(this),
						1000L);
			}
		}
	}
}
