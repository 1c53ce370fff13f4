/*
 * Confirmation dialog for clearing one of three key slots. The constructor copies the chosen
 * slot's key, button and two preference key names from the fragment, so the confirm listener
 * clears exactly that slot's entries and button.
 */
package com.elnotra.ott;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class SlotDeleteDialog extends AlertDialog {
    String prefKey1;
    String prefKey2;
	int slot;
	final WifiRemoteControlFragment fragment;
	private RemoteKey key;
	Button button;

	public SlotDeleteDialog(final WifiRemoteControlFragment mm,
			final int slot) {
		super(mm.activity.getParent());
		fragment = mm;
		this.slot = slot;
		// Slots are numbered 1 to 3; any other number returns early, leaving those fields unset
		// and the dialog with no title or confirm button.
		switch (this.slot) {
		case 1: {
			key = fragment.remoteKey1;
			button = fragment.slotButton1;
			prefKey1 = fragment.slot1Key;
			prefKey2 = fragment.slot1RemoteIdKey;
			break;
		}
		case 2: {
			key = fragment.remoteKey2;
			button = fragment.slotButton2;
			prefKey1 = fragment.slot2Key;
			prefKey2 = fragment.slot2RemoteIdKey;
			break;
		}
		case 3: {
			key = fragment.remoteKey3;
			button = fragment.slotButton3;
			prefKey1 = fragment.slot3Key;
			prefKey2 = fragment.slot3RemoteIdKey;
			break;
		}
		default: {
			return;
		}
		}
		setTitle(R.string.confirm_delete);

		final DialogInterface.OnClickListener confirmListener = new SlotDeleteConfirmListener(
				this, fragment);
		setButton(fragment.getString(R.string.confirm), confirmListener);
		setCancelable(true);
	}
}
