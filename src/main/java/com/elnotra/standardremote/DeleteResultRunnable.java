/*
 * Applies a delete result on the main thread. On success it removes the stored record from the
 * database and then drops the row. On failure it returns the row to Normal and shows a failure
 * toast. Both paths first cancel the pending reset.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;

final class DeleteResultRunnable implements Runnable {

	final DeleteCallback callback;
	final boolean success;

	DeleteResultRunnable(DeleteCallback deletecallback, boolean flag) {
		callback = deletecallback;
		success = flag;
	}

	@Override
	public void run() {
		if (success) {
			callback.parent.adapter.handler
					.removeCallbacks(callback.parent.adapter.removeRunnable);
			// The database delete runs before items.remove because it reads machineType from the
			// item at the stored position.
			DatabaseManager
					.getInstance()
					.deleteStandardRemote(
							callback.parent.adapter.sceneId,
							callback.remote.getId(),
							((UploadedRecord) callback.parent.adapter.items
									.get(callback.parent.position)).machineType);
			// states and items are indexed by the same position, so both lose the entry to stay
			// aligned.
			callback.parent.adapter.states.remove(callback.parent.position);
			callback.parent.adapter.items.remove(callback.parent.position);
			callback.parent.adapter.notifyDataSetChanged();
		} else {
			callback.parent.adapter.handler
					.removeCallbacks(callback.parent.adapter.removeRunnable);
			callback.parent.adapter.states.set(callback.parent.position,
					DeleteState.Normal);
			callback.parent.adapter.notifyDataSetChanged();
			Toast.makeText(callback.parent.adapter.context,
					R.string.standard_del_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
