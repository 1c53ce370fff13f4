/*
 * Confirm button of the wind-amount dialog. It requires both a wind amount and a pending key type,
 * then asks the activity to create the key for pendingKeyType. On success or failure it closes
 * this dialog and the key-function dialog. Unlike DiyOpenCloseConfirmListener, it does not copy
 * pendingKeyType into currentKeyType.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class DiyWindConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both missing cases show the same wind toast. Only a missing key type also refreshes the
        // received list, and neither case closes a dialog or changes the button text.
        if (activity.selectedWindMode == null) {
            Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_wind, 1500).show();
        } else if (activity.pendingKeyType == null) {
            Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_wind, 1500).show();
            DiyStepTwoActivity.notifyReceivedChanged(activity);
        } else {
            DiyStepTwoActivity.resetWindIndex(activity);
            // Read after resetWindIndex. A value of 0 drops the key, and both dialogs close
            // on every path below.
            if (activity.selectedWindIndex == 0) {
                activity.resetSelectedItems();
                dialog.dismiss();
                activity.keyFunctionDialog.dismiss();
            } else {
                // When createKey returns false, the already-learned toast is shown and the second
                // wind reset is skipped.
                if (activity.createKey(activity.pendingKeyType)) {
                    DiyStepTwoActivity.resetWindIndex(activity);
                    dialog.dismiss();
                    activity.keyFunctionDialog.dismiss();
                } else {
                    Toast.makeText(activity.context, R.string.DiyStepTwoActivity_keyType_diyed_replace, 3000).show();
                    dialog.dismiss();
                    activity.keyFunctionDialog.dismiss();
                }
                DiyStepTwoActivity.notifyReceivedChanged(activity);
            }
            activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
        }
    }

    DiyWindConfirmListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
