/*
 * Cancel button of the notice dialog from DiyFinishNoticeClickListener; its click does nothing,
 * and the stored parent is never read.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyNoopDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}

    DiyNoopDialogListener(DiyFinishNoticeClickListener diyFinishNoticeClickListener) {
        parent = diyFinishNoticeClickListener;
    }

    final DiyFinishNoticeClickListener parent;
}
