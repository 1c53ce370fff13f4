/*
 * OK handler of the rename dialog: it trims the typed name, stores it on the remote through
 * DatabaseManager.saveDiyRemote, then refreshes the activity's header and remote list before
 * closing the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RenameConfirmListener implements
		DialogInterface.OnClickListener {

	final NormalIrRemoteFragment fragment;

	final EditText nameInput;

	final Remote remote;

	RenameConfirmListener(final NormalIrRemoteFragment fragment,
			final EditText nameInput, final Remote remote) {
		this.fragment = fragment;
		this.nameInput = nameInput;
		this.remote = remote;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// A null or whitespace-only name shows a toast, skips dismiss and leaves the remote
		// unchanged.
		if (nameInput.getText() == null
				|| nameInput.getText().toString().trim().equals("")) {
			Toast.makeText(fragment.getActivity(),R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
		} else {
			remote.setName(nameInput.getText().toString().trim());
			DatabaseManager.getInstance().saveDiyRemote(remote);
			
			fragment.getActivity2().updateHeaderTitle();
			fragment.getActivity2().remotePresenter.refreshRemoteAdapter();
			dialog.dismiss();
		}
	}
}
