/*
 * Confirms the temperature dialog. It reads the mode spinner and the number picker into
 * selectedAirMode, selectedTempIndex and tempValue, copies pendingKeyType to currentKeyType and
 * runs fillInfrared. It then refreshes the received list or creates the key, and resets the
 * listening button on every path except the two early returns.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.keygroup.AirConditionerMode;

final class TempConfirmListener2 implements DialogInterface.OnClickListener {

	
	final DiyStepTwoActivity activity;
	
	TempConfirmListener2(DiyStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The picker value is turned into text before the emptiness check.
		if ((""+activity.tempNumberEdit.getValue()).trim() == null || (""+activity.tempNumberEdit.getValue()).trim().equals("")) {
			Toast.makeText(activity.context, R.string.DiyStepTwoActivity_input_temp, 3000).show();
		}
		else {
			String modeString = (String)activity.tempModeSpinner.getSelectedItem();
			activity.modeIndex = (int) activity.tempModeSpinner.getSelectedItemId();
			// Example: if indexOfTempMode returns 1 for the chosen spinner text, the mode becomes
			// AirConditionerMode.fromValue(4).
			activity.selectedAirMode = AirConditionerMode.fromValue(DiyStepTwoActivity.indexOfTempMode(modeString, activity.airModeNames) + 3); //mode与adapter模式列表相隔3个。
			
			activity.selectedTempIndex = activity.tempNumberEdit.getValue();
			activity.tempValue = activity.selectedTempIndex;
			activity.currentKeyType = activity.pendingKeyType;
			{				
				// fillInfrared runs before the null key-type and unset-temperature checks, so it
				// also runs for input those checks reject.
				DiyStepTwoActivity.fillInfrared(activity);
				
				if (activity.pendingKeyType == null) {
					Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, 1500).show();
					return;
				}
				else {
					// A picker value of -1 or 0 counts as not set and returns before the button
					// text is reset.
					if (activity.selectedTempIndex == -1 || activity.selectedTempIndex == 0) {
						Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_set_temp, Toast.LENGTH_LONG).show();
						return;
					}
					else {
						if (activity.selectedWindIndex == 0 ) {
							DiyStepTwoActivity.notifyReceivedChanged(activity);
							dialog.dismiss();					
							activity.keyFunctionDialog.dismiss();	
							
						}
						else {
							// When createKey fails, the toast with the keyType_diyed_replace
							// message is shown, but the dialogs still close and the selected items
							// are still reset.
							boolean result = activity.createKey(activity.pendingKeyType);
							if (result)	{
								DiyStepTwoActivity.resetWindIndex(activity);
							}
							else {						
								Toast.makeText(activity.context, R.string.DiyStepTwoActivity_keyType_diyed_replace, 3000).show();
							}
							dialog.dismiss();
							activity.keyFunctionDialog.dismiss();
							activity.resetSelectedItems();
						}
					}
				}
			}
		}
		activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
	}

}
