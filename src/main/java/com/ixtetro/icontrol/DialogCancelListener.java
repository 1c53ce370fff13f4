package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final DiySaveClickListener outer;

    DialogCancelListener(DiySaveClickListener outer1) {
        super();
        this.outer = outer1;
    }

    /**
     * Empty: cancel neither saves nor finishes the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
