/*
 * Dialog button handler that cancels the activity's received-signal dialog and opens the next
 * chooser. Multi-model air conditioners get the key-function dialog; all other remotes get
 * chooseKeyDialog, filled with the non-custom key types.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class DiyCancelAndSaveClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.receivedDialog.cancel();
        if (activity.diyRemote.getMachine().getMachineType() == MachineType.air_conditioner && activity.diyRemote.getModel().isMultiModel()) {
            DiyStepTwoActivity.showKeyFunctionDialog(activity);
        } else {
            activity.chooseKeyView.setFunctions(DiyStepTwoActivity.getNonCustomKeyTypes(activity));
            // The diy scope is switched into device mode only when checkDevice does not report 1,
            // and this happens before the chooser is shown.
            if (DeviceManager.getInstance().checkDevice(DeviceScope.diy) != 1) {
                DeviceManager.getInstance().setDevMode(DeviceScope.diy, true);
            }
            activity.chooseKeyDialog.show();
        }
    }

    DiyCancelAndSaveClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
