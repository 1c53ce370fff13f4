/*
 * Hands taps on its view to the match ways activity's onDiyClick and does nothing else.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class MatchWaysInvokeClickListener
	implements android.view.View.OnClickListener
{

	final MatchWaysActivity_ activity;

	MatchWaysInvokeClickListener(MatchWaysActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.onDiyClick();
	}
}
