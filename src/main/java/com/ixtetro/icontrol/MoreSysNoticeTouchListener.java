/*
 * Gives press feedback on the system notice row by changing its background color and the arrow
 * image in sysNoticeLayout, depending on the touch action.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreSysNoticeTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreSysNoticeTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.sysNoticeLayout.findViewById(R.id.txtview_more_sys_notice);
		// The arrow lookup is limited to sysNoticeLayout because the other rows reuse the same
		// image id.
		ImageView arrowIcon = (ImageView)activity.sysNoticeLayout.findViewById(R.id.imgview_more_go_into);
		// highlight the row while pressed, restore it on release or cancel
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
		// Returning false leaves the event to the view, which then handles the click on this row.
		return false;
	}
}
