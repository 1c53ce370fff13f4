/*
 * Moves a plug result code onto the activity's handler, wrapped in an UploadResultRunnable, so the
 * UI work runs on that handler's thread instead of the calling one.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class TimerUploadCallback extends PlugCallback {
	TimerUploadCallback(TimerTaskUploadRunnable uploadRunnable) {
		this.uploadRunnable = uploadRunnable;
	}

	@Override
	public final void onResult(int code) {
		this.uploadRunnable.saveListener.activity.handler.post(new UploadResultRunnable(this,
				code));
	}

	final TimerTaskUploadRunnable uploadRunnable;
}
