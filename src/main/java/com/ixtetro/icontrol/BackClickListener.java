/*
 * Closes DriverHelpeActivity when the bound view is clicked, through the onViewClick hook of
 * ExclusiveOnClickListener rather than a plain onClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class BackClickListener extends ExclusiveOnClickListener {

	final DriverHelpeActivity activity;
	BackClickListener(DriverHelpeActivity activity)
	{
		this.activity = activity;
	}
	
    /* (non-Javadoc)
	 * @see com.elnotra.ExclusiveOnClickListener#onViewClick(android.view.View)
	 */
	@Override
	public final void onViewClick(View v) {
		activity.finish();
	}
}
