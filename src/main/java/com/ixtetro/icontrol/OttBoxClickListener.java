/*
 * Clicking the view asks the held fragment to open brand selection for OTT boxes, passing
 * MachineType.OttBox to openBrandSelect.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class OttBoxClickListener extends ExclusiveOnClickListener {
	final MachineTypeSelectFragment fragment;

	OttBoxClickListener(MachineTypeSelectFragment fragment)
	{
	this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View view) {
	this.fragment.openBrandSelect(MachineType.OttBox);
	}
}
