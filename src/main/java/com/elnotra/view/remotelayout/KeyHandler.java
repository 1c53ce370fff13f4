/*
 * Changes the owning air key's image on its handler thread, using each message's what value as an
 * index into the key's frame list.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

final class KeyHandler extends Handler {
	final AirKeyView owner;

	KeyHandler(final AirKeyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		final int code = msg.what;
		owner.setImageResId(owner.imageResIds.get(code));
	};
}
