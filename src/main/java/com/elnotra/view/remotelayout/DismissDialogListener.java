/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was.
 */
package com.elnotra.view.remotelayout;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemoteLayout layout;

    DismissDialogListener(RemoteLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
