/*
 * A dialog click handler with an empty body: clicking its button runs no code here and changes no
 * state.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class EmptyDialogClickListener2 implements
		android.content.DialogInterface.OnClickListener {

	final MoreActivity activity;

	EmptyDialogClickListener2(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
