/*
 * Dialog button handler that shows the listening dialog, starts its animation and calls
 * startListening2 on the activity, then dismisses the dialog that was clicked.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

final class DiyListeningDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.listeningDialog.show();
        Logger.debug("DiyStepTwoActivity", "DIY Step two ...start listening animation..");
        activity.listeningView.startAnimation();
        activity.startListening2();
        dialog.dismiss();
        // This runs only when the box is checked, so the flag saved is always false; an unchecked
        // box leaves the stored setting unchanged.
        if (checkBox.isChecked()) {
            IControlApplication.saveNeedShowHtcDiyNotice(!checkBox.isChecked());
        }

    }

    DiyListeningDialogClickListener(DiyStepTwoActivity diyStepTwoActivity, CheckBox checkBox) {
        activity = diyStepTwoActivity;
        this.checkBox = checkBox;
    }

    final DiyStepTwoActivity activity;
    final CheckBox checkBox;
}
