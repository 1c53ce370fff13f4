package com.ixtetro.icontrol;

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
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		activity.orientationLayout.findViewById(R.id.txtview_more_ctr_orientation);
		// DOWN (0) highlights; UP (1) or CANCEL (3) clears to transparent. This row has no icon.
		if(motionevent.getAction() == 0)
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		else
		if(motionevent.getAction() == 3 || motionevent.getAction() == 1)
			view.setBackgroundColor(0);
		// Unconsumed, so the view's click listener still fires.
		return false;
	}
}
