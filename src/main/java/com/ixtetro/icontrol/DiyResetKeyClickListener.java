/*
 * Dialog button handler that closes the dialog and drops the pending air mode and temperature: the
 * mode becomes null and the temperature index -1, and then selected items are cleared.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyResetKeyClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.selectedAirMode = null;
        activity.selectedTempIndex = -1;
        activity.resetSelectedItems();
    }

    DiyResetKeyClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
