/*
 * Opens ActivityUser, the screen holding the income list, when tapped from the more screen; the
 * more screen stays open.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreUserClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreUserClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		Intent intent = new Intent(activity, ActivityUser.class);
		activity.startActivity(intent);
	}
}
