/*
 * Puts an air key back to its resting image when run: custom keys in edit layout mode show frame
 * 1, and every other case shows frame 0.
 */
package com.elnotra.view.remotelayout;

import com.ixtetro.icontrol.entity.remote.KeyType;

final class ResetRunnable implements Runnable {
	final AirKeyView owner;

	ResetRunnable(final AirKeyView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.keyType.getKeyType() == KeyType.Custom && owner. parentLayout.getRemoteLayoutMode() == LayoutMode.EDIT) {
			owner.setImageResId(owner.imageResIds.get(1));
		} else {
			owner.setImageResId(owner.imageResIds.get(0));
		}
	}
}
