/*
 * Dialog button handler that clears the selected items, closes the clicked dialog and then resets
 * the wind index, which is more than DiyRetryClickListener does.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyRetryDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSelectedItems();
        dialog.dismiss();
        DiyStepTwoActivity.resetWindIndex(activity);
    }

    DiyRetryDismissClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
