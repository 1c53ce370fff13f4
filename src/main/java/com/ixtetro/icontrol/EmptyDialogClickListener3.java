/*
 * Dialog button listener whose onClick runs no code. It only holds the StbProviderSelectActivity
 * passed to its constructor.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {

	final StbProviderSelectActivity activity;

	EmptyDialogClickListener3(StbProviderSelectActivity stbProviderSelectActivity) {
		this.activity = stbProviderSelectActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
