/*
 * Opens TiQiaLoginActivity_ from the more screen on tap, without finishing the more screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreLoginClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreLoginClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		activity.startActivity(new Intent(activity, TiQiaLoginActivity_.class));
	}
}
