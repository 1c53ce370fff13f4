/*
 * Switches the more screen's orientation setting on each tap; all of the work is done in the
 * activity's switchOrientation.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreInvokeClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreInvokeClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		activity.switchOrientation();
	}
}
