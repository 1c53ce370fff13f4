/*
 * Clicking the view asks the held fragment to open brand selection for the DVx_VCx_CD_AV machine
 * type; nothing else happens on click.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class AvClickListener extends ExclusiveOnClickListener {
	final MachineTypeSelectFragment fragment;

	AvClickListener(MachineTypeSelectFragment fragment)
	{
	this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View view) {
	this.fragment.openBrandSelect(MachineType.DVx_VCx_CD_AV);
	}
}
