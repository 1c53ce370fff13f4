/*
 * Shows the long failed-to-change-skin toast on the detail activity. SkinApplyTask posts this
 * runnable to the UI thread.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class SkinApplyFailureToast implements Runnable {
	@Override
	public final void run() {
		Toast.makeText(task.owner.activity, R.string.change_tv_skin_failed, Toast.LENGTH_LONG).show();
	}

	SkinApplyFailureToast(SkinApplyTask task) {
		this.task = task;
	}

	final SkinApplyTask task;
}
