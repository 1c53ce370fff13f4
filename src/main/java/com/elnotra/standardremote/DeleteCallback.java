/*
 * Receives the outcome of a delete signal and posts it, together with the remote being deleted, to
 * the adapter's main-looper handler, so list changes run on the UI thread.
 */
package com.elnotra.standardremote;

import com.ixtetro.icontrol.entity.remote.Remote;

final class DeleteCallback implements com.elnotra.dev.ConnectionListener {

	final DeleteClickListener parent;
	final Remote remote;

	DeleteCallback(DeleteClickListener deleteclicklistener, Remote deletedRemote) {
		parent = deleteclicklistener;
		remote = deletedRemote;
	}

	@Override
	public void onConnectionChanged(boolean flag) {
		parent.adapter.handler.post(new DeleteResultRunnable(this, flag));
	}
}
