/*
 * Submit button of the key chooser. It reads the chosen function from chooseKeyView into both
 * currentKeyType and pendingKeyType and checks it. When the checks pass, it fills the infrared
 * data and has the activity create a single key, handing it the chooser dialog. The listening
 * button text is reset only once a key type is present.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

final class DiySubmitClickListener implements DialogInterface.OnClickListener {
    DiySubmitClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        activity = diyStepTwoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.currentKeyType = activity.chooseKeyView.getFunction();
        activity.pendingKeyType = activity.currentKeyType;
        Logger.info("DiyStepTwoActivity", "....submitBtn.setOnClickListener(new OnClickListener()..............");
        // The memory keys and the base shape and colour keys count as custom keys: they get a
        // fixed function label and need a name from chooseKeyView. A null or empty name shows a
        // toast and returns early, which leaves the chooser open and the button text as it was.
        if (activity.pendingKeyType == KeyType.memorykey_one || activity.pendingKeyType == KeyType.memorykey_two
                || activity.pendingKeyType == KeyType.base_round || activity.pendingKeyType == KeyType.base_oval
                || activity.pendingKeyType == KeyType.base_square || activity.pendingKeyType == KeyType.base_oval_red || activity.pendingKeyType == KeyType.base_oval_orange
                || activity.pendingKeyType == KeyType.base_oval_yellow || activity.pendingKeyType == KeyType.base_oval_green
                || activity.pendingKeyType == KeyType.base_oval_blue || activity.pendingKeyType == KeyType.base_oval_cyan || activity.pendingKeyType == KeyType.base_oval_purple) {
            activity.pendingFunction = "自定义";
            activity.memoryKeyName = activity.chooseKeyView.takeKeyName();
            if (activity.memoryKeyName == null || activity.memoryKeyName.equals("") || activity.memoryKeyName.length() == 0) {
                Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_set_name_for_custome_key, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // A null key type only shows a toast, and the chooser stays open.
        if (activity.pendingKeyType == null) {
            Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_LONG).show();
        } else {
            DiyStepTwoActivity.resetWindIndex(activity);
            // Read after resetWindIndex runs. A value of 0 closes the chooser without
            // creating a key.
            if (activity.selectedWindIndex == 0) {
                activity.resetSelectedItems();
                activity.chooseKeyDialog.dismiss();
            } else {
                // fillInfrared runs first, then createSingleKey gets the current key type and the
                // chooser; this listener does not dismiss the dialog on this branch itself.
                DiyStepTwoActivity.fillInfrared(activity);
                activity.createSingleKey(activity.currentKeyType, activity.chooseKeyDialog);
            }

            activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
        }
    }

    final DiyStepTwoActivity activity;
}
