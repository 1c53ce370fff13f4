/*
 * On tap, shows the more screen's device select dialog, except when the app owner is AppBrand.TYD;
 * in that case the tap does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;

final class MoreNotTydClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreNotTydClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		if(IControlApplication.appOwner != AppBrand.TYD)
			MoreActivity.showDeviceSelectDialog(activity);
	}
}
