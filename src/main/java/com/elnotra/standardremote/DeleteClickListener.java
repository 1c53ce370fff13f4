/*
 * Drives the two-tap delete of one row by rewriting the adapter's shared states list. Each tap
 * first resets every row to Normal. On the armed tap it sends the remote's machine-type code and
 * the record's machineType through blueStd, and a DeleteCallback receives the outcome.
 */
package com.elnotra.standardremote;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.Remote;

final class DeleteClickListener implements android.view.View.OnClickListener {

	final RemoteDeleteAdapter adapter;
	final int position;

	DeleteClickListener(RemoteDeleteAdapter remotedeleteadapter, int i) {
		adapter = remotedeleteadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// first click arms the item, a second click within 3 s deletes it
		if (adapter.states.get(position) == DeleteState.PreDelete) {
			Remote remote = ((UploadedRecord) adapter.items.get(position)).remote;
			DeleteCallback deletecallback = new DeleteCallback(this, remote);
			for (int i = 0; i < adapter.states.size(); i++)
				adapter.states.set(i, DeleteState.Normal);

			// Cancels the delayed reset posted by the arming tap before the row enters Delete.
			adapter.handler.removeCallbacks(adapter.removeRunnable);
			adapter.states.set(position, DeleteState.Delete);
			adapter.notifyDataSetChanged();
			// If sendSignal returns false, a DeleteFailRunnable is posted to the handler in place
			// of a callback result.
			if (!adapter.blueStd.sendSignal(
					((UploadedRecord) adapter.items.get(position)).remote
							.getMachine().getMachineType().getCode(),
					((UploadedRecord) adapter.items.get(position)).machineType,
					deletecallback))
				adapter.handler.post(new DeleteFailRunnable(this));
		} else {
			for (int j = 0; j < adapter.states.size(); j++)
				adapter.states.set(j, DeleteState.Normal);

			adapter.states.set(position, DeleteState.PreDelete);
			adapter.notifyDataSetChanged();
			// For example, arming at t=0 lets removeRunnable run at t=3000 ms unless a second tap
			// cancels it first.
			adapter.handler.postDelayed(adapter.removeRunnable, 3000L);
		}
	}
}
