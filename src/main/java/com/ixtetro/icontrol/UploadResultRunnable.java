/*
 * Runs on the config activity's handler with the code from a timer upload. It first dismisses the
 * loading dialog if it is showing. On code 0 it shows a success toast and finishes the activity;
 * otherwise it shows a failure toast and leaves the screen open.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

final class UploadResultRunnable
		implements Runnable {
	UploadResultRunnable(TimerUploadCallback callback, int resultCode) {
		this.callback = callback;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		if ((this.callback.uploadRunnable.saveListener.activity.loadingDialog != null) && (this.callback.uploadRunnable.saveListener.activity.loadingDialog.isShowing())) {
			this.callback.uploadRunnable.saveListener.activity.loadingDialog.dismiss();
		}
		if (this.resultCode == 0) {
			Toast.makeText(this.callback.uploadRunnable.saveListener.activity, "操作成功!", Toast.LENGTH_SHORT).show();
			this.callback.uploadRunnable.saveListener.activity.finish();
		} else {
			Toast.makeText(this.callback.uploadRunnable.saveListener.activity, "操作失败!", Toast.LENGTH_SHORT).show();
		}
	}

	final TimerUploadCallback callback;
	final int resultCode;
}
