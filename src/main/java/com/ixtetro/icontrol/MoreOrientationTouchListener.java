/*
 * Highlights the orientation row while it is pressed. Unlike the other row touch listeners, it
 * changes only the background because it has no arrow to swap.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class MoreOrientationTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreOrientationTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.orientationLayout.findViewById(R.id.txtview_more_ctr_orientation);
		// DOWN highlights; UP or CANCEL clears to transparent. This row has no icon.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		else
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
			view.setBackgroundColor(Color.TRANSPARENT);
		// Returning false passes the touch on to the view's own click handling, so a tap still
		// triggers the row's action.
		return false;
	}
}
