/*
 * Confirms the air-conditioner mode dialog. cold and warm modes are rejected until a temperature
 * is set. Otherwise the listener checks the mode and key type, runs fillInfrared, and then either
 * refreshes the received list or creates the key. On success it closes both the mode dialog and
 * the key-function dialog and resets the listening button.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.keygroup.AirConditionerMode;
import com.ixtetro.icontrol.util.Logger;

final class ModelBuildConfirmListener implements DialogInterface.OnClickListener {

	final DiyStepTwoActivity activity;
	
	ModelBuildConfirmListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Logger.warn("DiyStepTwoActivity", "modelBuild.setPositiveButton.....model=" + activity.selectedAirMode + ",temp_number=" +  activity.selectedTempIndex);
		
		// Example: mode cold with selectedTempIndex -1 shows the toast and returns, leaving
		// currentKeyType unchanged; a mode other than cold or warm skips this check.
		if ((activity.selectedTempIndex == 0 || activity.selectedTempIndex == -1)&&	(activity.selectedAirMode == AirConditionerMode.cold || activity.selectedAirMode == AirConditionerMode.warm)) {
			Logger.info("DiyStepTwoActivity", "modelBuild.setPositiveButton.........@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			Toast.makeText(activity.context, R.string.DiyStepTwoActivity_input_current_temp, 3000).show();
		}
		else {
			activity.currentKeyType = activity.pendingKeyType;

				if (activity.selectedAirMode == null) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_mode, Toast.LENGTH_LONG).show();
				}
				else if (activity.pendingKeyType == null) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_LONG).show();
				}
				else {	
					DiyStepTwoActivity.fillInfrared(activity);
					// selectedWindIndex 0 only refreshes the received list; other values try
					// createKey.
					if (activity.selectedWindIndex == 0 ) {
						DiyStepTwoActivity.notifyReceivedChanged(activity);
						dialog.dismiss();
						activity.keyFunctionDialog.dismiss();
							
					}
					else {
						// createKey returning false shows a toast with the keyType_diyed_replace
						// message, and both outcomes close the dialogs and reset the selected
						// items.
						boolean result = activity.createKey(activity.pendingKeyType);
						if (result) {
							DiyStepTwoActivity.resetWindIndex(activity);
							dialog.dismiss();
							activity.keyFunctionDialog.dismiss();
						}
						else {						
							Toast.makeText(activity.context, R.string.DiyStepTwoActivity_keyType_diyed_replace, 3000).show();
							dialog.dismiss();
							activity.keyFunctionDialog.dismiss();
						}
						activity.resetSelectedItems();
					}
					// After either branch the wind index is reset and both dialogs are dismissed
					// again before the button text is reset.
					DiyStepTwoActivity.resetWindIndex(activity);
						dialog.dismiss();
						activity.keyFunctionDialog.dismiss();
					activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
				}
		
		}
	}

}
