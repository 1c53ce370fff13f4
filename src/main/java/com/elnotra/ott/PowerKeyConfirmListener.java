/*
 * Confirm button of the remote chooser dialog: it takes the selected remote, looks for a power key
 * that carries infrared codes, binds it to the stored slot through the fragment, and then
 * dismisses the dialog whether or not a key was bound.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

import com.elnotra.view.RemoteSimpleAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.Iterator;

final class PowerKeyConfirmListener implements DialogInterface.OnClickListener {
	final WifiRemoteControlFragment fragment;
	final RemoteSimpleAdapter chooser;
	final int slot;

	PowerKeyConfirmListener(final WifiRemoteControlFragment fragment,
			final RemoteSimpleAdapter adapter, final int slot) {

		this.fragment = fragment;
		chooser = adapter;
		this.slot = slot;

	}

	@Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
		final Remote remote = chooser.getSelectedRemote();
		// No selection, or a remote without a key list, skips the search and leaves the slot
		// unchanged.
		if (remote != null && remote.getKeys() != null) {
			final Iterator<RemoteKey> iterator = remote.getKeys().iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				final RemoteKey key = iterator.next();
				// the first power key that carries infrared codes is bound to the slot
				if (key != null && key.getKeyType() == KeyType.power
						&& key.getInfrareds() != null
						&& key.getInfrareds().size() > 0) {
					WifiRemoteControlFragment.bindSlot(fragment, slot, key, remote);
					// Stopping at the first match means any later power keys on the same remote
					// are ignored.
					break;
				}
			}
		}
		dialogInterface.dismiss();
	}
}
