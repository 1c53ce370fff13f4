/*
 * Long-pressing a cloud remote row asks whether to delete it. The message joins
 * delete_cloud_own_remote, the remote's name and " ?". OK hands the remote to
 * DeleteRemoteConfirmListener, and Cancel uses CancelDialogClickListener2.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteUtils;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * A long press offers deletion, but only for remotes that isMyRemote accepts.
 */
final class RemotesLibItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final RemotesLibActivity activity;

	RemotesLibItemLongClickListener(RemotesLibActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		
		DialogBuilder builder = null;

		// The remote is always taken from cloudAdapter, so only positions in the cloud list are
		// checked.
		final Remote remote = activity.cloudAdapter.getRemote(position);

		// Rows that isMyRemote rejects show nothing, yet the press is still consumed.
		if(RemotesLibActivity.isMyRemote(remote)){

			builder = new DialogBuilder(activity);
			builder.setIcon(android.R.drawable.ic_delete);
			String deleteNotice = activity.getString(R.string.delete_cloud_own_remote);
			DatabaseManager.getInstance();
			builder.setMessage(deleteNotice + RemoteUtils.getRemoteName(remote) + " ?" );
			builder.setPositiveButton(R.string.public_ok, new DeleteRemoteConfirmListener(this, remote)); 
			builder.setNegativeButton(R.string.public_cancel, new CancelDialogClickListener2(this));

			builder.create().show();
		}

		// True is returned whether or not the dialog opened, so a long press never also fires the
		// item click listener.
		return true;
	}

}
