/*
 * Dialog button handler whose click does nothing, so pressing that button has no effect beyond
 * what the dialog does itself.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final DiySaveClickListener outer;

    DialogCancelListener(DiySaveClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
