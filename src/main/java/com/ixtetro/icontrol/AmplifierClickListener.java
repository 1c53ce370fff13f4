/*
 * Clicking the view asks the held MachineTypeSelectFragment to open brand selection for
 * amplifiers, passing MachineType.amplifier to openBrandSelect and doing nothing else.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class AmplifierClickListener extends ExclusiveOnClickListener {
	final MachineTypeSelectFragment fragment;

	AmplifierClickListener(MachineTypeSelectFragment fragment)
	{
	this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View view) {
	this.fragment.openBrandSelect(MachineType.amplifier);
	}
}
