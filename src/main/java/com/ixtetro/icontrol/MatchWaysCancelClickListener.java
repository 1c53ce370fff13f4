/*
 * Ends the match ways screen when its cancel view is tapped, passing a cancelled result to the
 * activity that started it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

final class MatchWaysCancelClickListener
	implements android.view.View.OnClickListener
{

	final MatchWaysActivity_ activity;

	MatchWaysCancelClickListener(MatchWaysActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The MatchWaysActivity_ field is used here through its MatchWaysActivity type.
		MatchWaysActivity matchwaysactivity = activity;
		// RESULT_CANCELED tells the caller no match way was chosen.
		matchwaysactivity.setResult(Activity.RESULT_CANCELED);
		matchwaysactivity.finish();
	}
}
