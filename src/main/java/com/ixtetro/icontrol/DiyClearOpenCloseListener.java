/*
 * Dialog button handler that drops the pending open/close choice by nulling selectedSwitch and
 * clearing selected items, so a later confirm reports no switch chosen.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyClearOpenCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedSwitch = null;
        activity.resetSelectedItems();
    }

    DiyClearOpenCloseListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
