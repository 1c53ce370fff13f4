/*
 * Counts the delay down once per second on a background thread, posting each remaining second to
 * the service handler, and then posts the first shot. With no interval or a count of 1, that shot
 * marks the end of the run. Otherwise remainingCount drops by one unless circulation is set, and
 * an IntervalTimeTask takes over.
 */
package com.ixtetro.camera;

import android.os.AsyncTask;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class DelayedTimeTask extends AsyncTask<Integer, Integer, Integer> {
	private final CameraService service;

	DelayedTimeTask(CameraService service) {
		this.service = service;
	}

	@Override
	protected final Integer doInBackground(Integer... params) {

		// With remainingDelay 3 the loop posts 1011 ticks for 2 and 1, then reaches 0 and leaves
		// without a tick. The shot follows about 3 seconds after the start.
		while (service.remainingDelay > 0) {
			if (this.isCancelled()) {
				Logger.d("CameraService", "DelayedTime:--------isCancelled()=" + this.isCancelled());
				break;
			}
			try {
				Thread.sleep(1000);
				service.remainingDelay--;

				if (service.remainingDelay == 0)
					break;
				Message message = new Message();
				message.what = 1011;
				message.arg1 = service.remainingDelay;
				service.handler.sendMessage(message);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (!this.isCancelled()) {
			Message message = new Message();
			message.what = 0;
			if (service.intervalSeconds == 0 || service.countSetting == 1) {
				message.arg1 = service.countSetting;
				message.arg2 = 1;
				service.handler.sendMessage(message);
			} else {

				if (service.circulation == false)
					service.remainingCount--;
				message.arg1 = service.remainingCount;
				message.arg2 = 0;
				service.handler.sendMessage(message);
				service.intervalTask = new IntervalTimeTask(service);
				service.intervalTask.execute(1000);
			}
		}
		return null;
	}

	protected final void onProgressUpdate(Integer... progress) {
		if (!this.isCancelled()) {
			super.onProgressUpdate(progress);
		}
	}

}
