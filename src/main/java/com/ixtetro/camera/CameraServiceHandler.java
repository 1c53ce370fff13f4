/*
 * Turns timer task messages into actions on the handler's looper. Message 0 fires the remote's
 * infrared codes through SendHelper and reports the shot, while 1011 and 1121 report one second of
 * delay or interval countdown. Every case ends in service.sendCameraState, so each state report
 * from these messages passes through here.
 */
package com.ixtetro.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.util.Logger;

final class CameraServiceHandler extends Handler {
	private final CameraService service;

	CameraServiceHandler(CameraService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 计时结束，发送红外
			Logger.d("CameraService", "DELAYED_FINiSH:--------send");
			SendHelper.getInstance().sendInfrareds(service.remoteDevice.getInfrareds(), false);
			int numOfCount = 0;
			int over = 0;
			// arg1 is the shot count and arg2 the OVER flag, which is 1 once the run has finished,
			// as set by DelayedTimeTask and IntervalTimeTask.
			numOfCount = msg.arg1;
			over = msg.arg2;
			Logger.d("CameraService", "FINiSH---------delayed_second=" + service.delaySeconds + ";interval_second=" + service.intervalSeconds + ";count=" + numOfCount
					+ ",over=" + over);
			service.sendCameraState(service.delaySeconds, service.intervalSeconds, numOfCount, over);
			break;
		case 1011: // 延时倒计时
			Log.d("CameraService", "delayedTime()-----delayed_time=" + msg.arg1);
			service.sendCameraState(msg.arg1, service.intervalSeconds, service.countSetting, 0);
			break;
		case 1121: // 间隔倒计时
			Log.d("CameraService", "intervalTime()-----interval_time=" + msg.arg1);
			service.sendCameraState(service.delaySeconds, msg.arg1, service.remainingCount, 0);
			break;

		default:
			break;
		}
	}
}
