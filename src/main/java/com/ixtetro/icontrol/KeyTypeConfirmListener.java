/*
 * Confirms the chosen key type in the key-function dialog. pendingKeyType is copied to
 * currentKeyType first. The listener then checks that the matching choice (wind, mode, on/off or
 * temperature) was made, and on a miss it shows a toast and resets the selected items. Once all
 * checks pass, fillInfrared runs and either the received list is refreshed or a single key is
 * created.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class KeyTypeConfirmListener implements DialogInterface.OnClickListener {

	final DiyStepTwoActivity activity;
	
	KeyTypeConfirmListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// The copy happens before validation, so currentKeyType is updated even when a check below
		// rejects the input.
		activity.currentKeyType = activity.pendingKeyType;
			if (activity.pendingKeyType == KeyType.wind_amount) {
				if (activity.selectedWindMode == null) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_wind, Toast.LENGTH_LONG).show();
					activity.resetSelectedItems();
					return;
				}
			}
			else if (activity.pendingKeyType == KeyType.mode) {
				if (activity.selectedAirMode == null) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_mode, Toast.LENGTH_LONG).show();
					activity.resetSelectedItems();
					return;
				}
			}
			else if (activity.pendingKeyType == KeyType.power) {
				if (activity.selectedSwitch == null ) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_openOrclose, Toast.LENGTH_LONG).show();
	                activity.resetSelectedItems();
				return;
				}
			}
			else if (activity.pendingKeyType == KeyType.temp_down || activity.pendingKeyType == KeyType.temp_up ) {
				// A temperature index of 0 or -1 counts as not set for both temp_up and temp_down.
				if ( activity.selectedTempIndex == 0 || activity.selectedTempIndex == -1) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_input_current_temp, Toast.LENGTH_LONG).show();
	                activity.resetSelectedItems();
				return;
				}
			}
			
				
			// A null pendingKeyType matches none of the type checks above, so it reaches this
			// check.
			if (activity.pendingKeyType == null) {
				Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_LONG).show();
				activity.resetSelectedItems();
			}
			else {
				DiyStepTwoActivity.fillInfrared(activity);
				// With selectedWindIndex 0 the list is refreshed and the dialog closed here; any
				// other value hands the dialog to createSingleKey.
				if (activity.selectedWindIndex == 0) {
					DiyStepTwoActivity.notifyReceivedChanged(activity);
					activity.keyFunctionDialog.dismiss();		
				}
				else {
					activity.createSingleKey(activity.pendingKeyType, activity.keyFunctionDialog);
				}
				activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
			}
	}

}
