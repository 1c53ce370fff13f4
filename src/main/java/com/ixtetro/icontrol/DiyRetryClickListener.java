/*
 * Dialog button handler whose only effect is clearing the activity's selected items; it neither
 * dismisses the dialog nor touches the wind index.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyRetryClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSelectedItems();
    }

    DiyRetryClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
