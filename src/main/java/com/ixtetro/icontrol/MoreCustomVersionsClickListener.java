/*
 * Opens the custom versions screen from the more screen on tap; the more screen is not finished,
 * so it stays on the back stack.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreCustomVersionsClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreCustomVersionsClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		Intent intent = new Intent(activity, MoreCustomVersionsActivity_.class);
		activity.startActivity(intent);
	}
}
