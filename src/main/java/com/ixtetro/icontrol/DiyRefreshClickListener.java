/*
 * Dialog button handler whose only effect is calling DiyStepTwoActivity.notifyReceivedChanged; it
 * neither dismisses the dialog nor changes any selection.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyRefreshClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DiyStepTwoActivity.notifyReceivedChanged(activity);
    }

    DiyRefreshClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        this.activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
