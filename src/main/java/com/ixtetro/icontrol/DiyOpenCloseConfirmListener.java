/*
 * Confirm button of the open/close dialog. It first copies pendingKeyType into currentKeyType,
 * even when a later check fails. It then requires both a switch state and a key type before asking
 * the activity to create the key. On success or failure it closes this dialog and the key-function
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class DiyOpenCloseConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.currentKeyType = activity.pendingKeyType;
        // The checks run in this order. A missing switch only shows a toast. A missing key type
        // shows a toast and refreshes the received list. Neither case closes a dialog or resets
        // the listening button text.
        if (activity.selectedSwitch == null) {
            Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_openOrclose, Toast.LENGTH_LONG).show();
        } else if (activity.pendingKeyType == null) {
            Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_LONG).show();
            DiyStepTwoActivity.notifyReceivedChanged(activity);
        } else {
            DiyStepTwoActivity.resetWindIndex(activity);
            // Read after resetWindIndex. A value of 0 drops the key, and both dialogs close
            // either way.
            if (activity.selectedWindIndex == 0) {
                activity.resetSelectedItems();
                dialog.dismiss();
                activity.keyFunctionDialog.dismiss();
            } else {
                // When createKey returns false, the already-learned toast is shown instead of a
                // second wind reset; in either case both dialogs close and the list refreshes.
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

    DiyOpenCloseConfirmListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
