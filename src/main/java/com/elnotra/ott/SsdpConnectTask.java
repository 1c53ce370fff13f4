/*
 * Connects adb to a box found by SSDP. If adb already reports a device, it first runs adb
 * disconnect, then connects to the box with a 3 s limit and marks it initialized when the output
 * contains "connected".
 */
package com.elnotra.ott;

import android.util.Log;

final class SsdpConnectTask implements Runnable {
	SsdpConnectTask(String ip, OttClient ottClient) {
		this.ip = ip;
		this.box = ottClient;
	}

	public void run() {
		Log.e("StbManager", "searchBySsdp Thread");
		String checkResult = StbManager.runAdb("adb get-state");
		if(checkResult != null && (checkResult.contains("device")
				|| checkResult.contains("emulator-5555"))){
			StbManager.runAdb("adb disconnect");
		}
		String result = StbManager.runAdbCommand("adb connect " + ip, 3000);
		if (result.contains("connected"))
			box.markInitialized();
	}

	final OttClient box;
	final String ip;
}
