/*
 * Button handler for the no-device notice dialog from NoDeviceNoticeClickListener2; a press only
 * dismisses the dialog, and the stored parent listener is never read.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    final NoDeviceNoticeClickListener2 parent;

    DismissDialogListener4(NoDeviceNoticeClickListener2 noDeviceNoticeClickListener2) {
        this.parent = noDeviceNoticeClickListener2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
