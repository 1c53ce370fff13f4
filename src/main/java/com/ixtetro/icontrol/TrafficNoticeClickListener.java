/*
 * OK button of the data traffic notice: if the checkbox is ticked, it marks the notice as seen
 * through VariableManager, and it dismisses the dialog either way.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.util.VariableManager;

final class TrafficNoticeClickListener implements DialogInterface.OnClickListener {
    final RemoteMessageHandler handler;
    final CheckBox checkBox;

    TrafficNoticeClickListener(RemoteMessageHandler handler, CheckBox checkBox) {
        this.handler = handler;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With the box unticked, nothing is recorded and only the dismiss runs.
        if (checkBox.isChecked()) {
            VariableManager.getInstance();
            VariableManager.markDataTrafficNoticed();
        }
        dialog.dismiss();
    }
}
