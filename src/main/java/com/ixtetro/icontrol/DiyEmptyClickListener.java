/*
 * Dialog button handler with an empty onClick; it keeps the activity reference but never reads it.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyEmptyClickListener implements DialogInterface.OnClickListener {
    DiyEmptyClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    final DiyStepTwoActivity activity;
}
