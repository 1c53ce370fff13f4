/*
 * Dialog button handler that clears the activity's selected items and the pending wind amount, so
 * DiyWindConfirmListener then reports that no wind level is chosen.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyClearWindListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSelectedItems();
        activity.selectedWindMode = null;
    }

    DiyClearWindListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
