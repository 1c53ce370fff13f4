/*
 * Dialog button handler that marks diy as pending before calling endListening, so endListening
 * sees the mark, and then clears the selected items.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiySaveClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DiyStepTwoActivity.markDiyPending(activity);
        activity.endListening();
        activity.resetSelectedItems();
    }

    DiySaveClickListener2(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
