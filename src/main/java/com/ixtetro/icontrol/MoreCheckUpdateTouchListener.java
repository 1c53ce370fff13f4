/*
 * Gives the check-update row press feedback. On touch down the row takes the selection color and
 * its arrow the clicked icon; on release or cancel both go back to normal.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreCheckUpdateTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreCheckUpdateTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.checkUpdateLayout.findViewById(R.id.txtview_more_check_update);
		// Every row layout has its own imgview_more_go_into, so searching inside checkUpdateLayout
		// finds this row's arrow.
		ImageView arrowIcon = (ImageView)activity.checkUpdateLayout.findViewById(R.id.imgview_more_go_into);
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		} else
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
		{
			view.setBackgroundColor(Color.TRANSPARENT);
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still gets
		// the tap.
		return false;
	}
}
