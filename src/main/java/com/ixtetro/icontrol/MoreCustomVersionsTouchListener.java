/*
 * Highlights the custom versions row while it is pressed. Down sets the selection background and
 * the clicked arrow, and up or cancel restores a transparent background and the plain arrow. Other
 * actions, such as move, leave the row unchanged.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreCustomVersionsTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreCustomVersionsTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.customVersionsLayout.findViewById(R.id.txtview_more_custom_versions_tag);
		ImageView arrowIcon = (ImageView)activity.customVersionsLayout.findViewById(R.id.imgview_more_go_into);
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
		} else
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
		{
			view.setBackgroundColor(Color.TRANSPARENT);
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// False lets the view carry on handling the touch, so clicks on the row still fire.
		return false;
	}
}
