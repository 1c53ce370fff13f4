/*
 * Clears the chosen air-conditioner mode and refreshes the received list. When the cleared mode
 * was cold or warm, the temperature is also set back to -1, the unset value.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.keygroup.AirConditionerMode;

final class ModelClearListener implements DialogInterface.OnClickListener {

	final DiyStepTwoActivity activity;
	
	ModelClearListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.selectedAirMode == AirConditionerMode.cold || activity.selectedAirMode == AirConditionerMode.warm) {
			activity.selectedTempIndex = -1;
		}
		activity.selectedAirMode = null;
		DiyStepTwoActivity.notifyReceivedChanged(activity);
	}

}
