/*
 * Drives the pressed look of the set-device row from raw touch events, using the arrow image found
 * inside the activity's setDeviceLayout.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreSetDeviceTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreSetDeviceTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.setDeviceLayout.findViewById(R.id.txtview_more_set_device);
		// Each row layout has its own imgview_more_go_into, so searching inside setDeviceLayout
		// picks this row's arrow and not another row's.
		ImageView arrowIcon = (ImageView)activity.setDeviceLayout.findViewById(R.id.imgview_more_go_into);
		// DOWN: highlight and show the pressed icon. UP or CANCEL restore the
		// transparent background and normal icon.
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
		// False means the touch is not consumed, so the view's own click handling still runs after
		// this visual feedback.
		return false;
	}
}
