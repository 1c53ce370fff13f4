/*
 * Gives the standard-remote row pressed feedback: ACTION_DOWN sets the list selection color on the
 * touched view and the clicked arrow inside standardRemoteLayout, and ACTION_UP or ACTION_CANCEL
 * put back a transparent background and the plain arrow.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class PanelArrowTouchListener implements View.OnTouchListener {
	final MoreActivity activity;

	PanelArrowTouchListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		ImageView arrowIcon = (ImageView) activity.standardRemoteLayout.findViewById(R.id.imgview_more_go_into);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.list_select_background));
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.into_icon_clicked));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.TRANSPARENT);
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
			return false;
		}
		// Always false, so the touch is not consumed and a click listener on the row still fires.
		return false;
	}
}
