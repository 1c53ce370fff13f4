/*
 * Lets other components query the camera service by broadcast. A START broadcast is answered with
 * a CHECK broadcast that packs the service's delaySeconds, intervalSeconds, countSetting and
 * stepState as DELAYED, INTERVAL, COUNT and OVER. CameraSelectReceiver reads that broadcast to
 * rebuild its screen.
 */
package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.icontrol.util.Logger;

/**
 * 相机服务广播接收器
 */
final class CameraStartReceiver extends BroadcastReceiver {
	private final CameraService service;

	CameraStartReceiver(CameraService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("CAMERA.SELECT.ACTIVITY_START_RECEIVER")) {

			Logger.d("CameraService", "onReceive---delayed=" + service.delaySeconds + "; interval=" + service.intervalSeconds + ";count=" + service.countSetting + ";over="
					+ service.stepState);
			// These key names must match the ones CameraSelectReceiver reads, or the values arrive
			// there as 0.
			Intent intent_back = new Intent();
			intent_back.setAction("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER");
			Bundle bundle = new Bundle();
			bundle.putInt("DELAYED", service.delaySeconds);
			bundle.putInt("INTERVAL", service.intervalSeconds);
			bundle.putInt("COUNT", service.countSetting);
			bundle.putInt("OVER", service.stepState);
			intent_back.putExtras(bundle);
			service.sendBroadcast(intent_back);

		} else if (action.equals("intent_action_remote_deleted")) {
			// Deleting the remote stops the service from the receiver.
			service.stopSelf();
		}

	}

}
