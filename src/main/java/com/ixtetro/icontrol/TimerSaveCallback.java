/*
 * Handles a save result code for the timer config screen. It first dismisses the loading dialog if
 * it is showing. On code 0 it shows a success toast and finishes the activity; on any other code
 * it shows a failure toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.plug.callback.PlugCallback;

final class TimerSaveCallback extends PlugCallback {
	TimerSaveCallback(WifiPlugTimerSaveListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public final void onResult(int code) {
		if ((this.saveListener.activity.loadingDialog != null) && (this.saveListener.activity.loadingDialog.isShowing())) {
			this.saveListener.activity.loadingDialog.dismiss();
		}
		if (code == 0) {
			Toast.makeText(this.saveListener.activity, "操作成功!", Toast.LENGTH_SHORT).show();
			this.saveListener.activity.finish();
		} else {
			Toast.makeText(this.saveListener.activity, "操作失败!", Toast.LENGTH_SHORT).show();
		}
	}

	final WifiPlugTimerSaveListener saveListener;
}
