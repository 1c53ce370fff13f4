/*
 * Stores the tapped position as selectedIndex and maps it to an AirConditionerMode through
 * fromValue. Positions 3 and 4 also preset selectedTempIndex to 20 and 26.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.keygroup.AirConditionerMode;

final class ModelItemClickListener implements AdapterView.OnItemClickListener {

	final DiyStepTwoActivity activity;
	
	ModelItemClickListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.selectedAirMode = AirConditionerMode.fromValue(activity.selectedIndex);
		
		// Other positions leave selectedTempIndex as it was.
		if(activity.selectedIndex == 3)
			activity.selectedTempIndex = 20;
		else if(activity.selectedIndex == 4)
			activity.selectedTempIndex = 26;
		
	}

}
