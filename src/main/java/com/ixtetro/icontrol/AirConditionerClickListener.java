/*
 * Clicking the view asks the held MachineTypeSelectFragment to open brand selection for air
 * conditioners, passing MachineType.air_conditioner to openBrandSelect.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class AirConditionerClickListener extends ExclusiveOnClickListener {
	final MachineTypeSelectFragment fragment;

	AirConditionerClickListener(MachineTypeSelectFragment fragment)
	{
	this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View view) {
	this.fragment.openBrandSelect(MachineType.air_conditioner);
	}
}
