/*
 * Shows press feedback on the my account row. Touch down paints the selection color and swaps in
 * the clicked arrow; up or cancel returns the row to transparent and the arrow to its normal icon.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreMyAccountTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreMyAccountTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.myAccountLayout.findViewById(R.id.txtview_more_my_account_flag);
		// Searching inside myAccountLayout picks this row's arrow, because other rows reuse the
		// same imgview_more_go_into id.
		ImageView arrowIcon = (ImageView)activity.myAccountLayout.findViewById(R.id.imgview_more_go_into);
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
		// The touch is not consumed, so the row's normal click handling runs after this feedback.
		return false;
	}
}
