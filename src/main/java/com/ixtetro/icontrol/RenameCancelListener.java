/*
 * Cancel handler of the rename dialog; it only dismisses the dialog and leaves the remote's name
 * untouched.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RenameCancelListener implements
		DialogInterface.OnClickListener {
    final NormalIrRemoteFragment fragment;

    RenameCancelListener(NormalIrRemoteFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
