/*
 * Dialog button listener that only dismisses the dialog; the fragment it keeps is not used.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
	final WifiRemoteControlFragment fragment;

	DismissClickListener2(final WifiRemoteControlFragment mm) {
		fragment = mm;
	}

	@Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
		dialogInterface.dismiss();
	}

}
