/*
 * Positive button of the notice dialog that DiyFinishNoticeClickListener builds; it calls
 * finishRec on that listener's activity and then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyExitDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.finishRec();
        dialog.dismiss();
    }

    DiyExitDialogListener(DiyFinishNoticeClickListener diyFinishNoticeClickListener) {
        parent = diyFinishNoticeClickListener;
    }

    final DiyFinishNoticeClickListener parent;
}
