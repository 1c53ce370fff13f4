/*
 * Gives the senior settings row a pressed look. Touch down sets the selection background and the
 * clicked arrow; touch up or cancel restores the transparent background and the plain arrow.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreSeniorSettingsTouchListener
	implements android.view.View.OnTouchListener
{

	final MoreActivity activity;

	MoreSeniorSettingsTouchListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.seniorSettingsLayout.findViewById(R.id.txtview_more_senior_settings_tag);
		// The lookup is scoped to seniorSettingsLayout because every row's arrow shares the
		// imgview_more_go_into id.
		ImageView arrowIcon = (ImageView)activity.seniorSettingsLayout.findViewById(R.id.imgview_more_go_into);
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
		// Not consuming the touch lets the row's own click handling still receive the tap.
		return false;
	}
}
