/*
 * Dialog button handler that reopens the received-signal dialog when diy is already enabled, and
 * otherwise has the activity mark diy enabled. Selected items are cleared in both cases.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyConfirmClickListener implements DialogInterface.OnClickListener {
    DiyConfirmClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        activity = diyStepTwoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.diyEnabled) {
            activity.receivedDialog.show();
        }
        if (!activity.diyEnabled) {
            DiyStepTwoActivity.markDiyEnabled(activity);
        }
        activity.resetSelectedItems();
    }

    final DiyStepTwoActivity activity;
}
