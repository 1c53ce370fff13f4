/*
 * Confirm action for deleting a slot: it removes the slot's two preference entries, then turns the
 * slot button back into an add button with the add-key click listener and no long-click handler.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;

final class SlotDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final SlotDeleteDialog dialog;
	final WifiRemoteControlFragment fragment;

	SlotDeleteConfirmListener(final SlotDeleteDialog slotDeleteDialog,
			final WifiRemoteControlFragment mm) {
		this.dialog = slotDeleteDialog;
		this.fragment = mm;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface,
			final int which) {

		// Each removal is committed on its own, so the first entry can be saved as removed even if
		// the second write fails.
		fragment.prefs.edit().remove(dialog.prefKey1).commit();
		fragment.prefs.edit().remove(dialog.prefKey2).commit();
		dialog.button.setBackgroundResource(R.drawable.selector_add_key);
		dialog.button.setText("＋"); //$NON-NLS-1$
		dialog.button.setOnClickListener(dialog.fragment
				.addKeyListener(dialog.slot));
		dialog.button.setOnLongClickListener(null);
	}
}
