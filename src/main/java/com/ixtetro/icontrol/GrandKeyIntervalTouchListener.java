/*
 * Touch feedback for the sending-interval row. On press it gives the row the list-selection
 * background and swaps the arrow icon for its clicked drawable. On release or cancel it restores a
 * transparent background and the normal icon, and it never consumes the event.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class GrandKeyIntervalTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	GrandKeyIntervalTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ImageView imgView = (ImageView) activity.sendingIntervalLayout.findViewById(R.id.imgview_more_go_into);
		activity.sendingIntervalLayout.findViewById(R.id.txtview_more_grand_key_sending_interval);
		
		// Only DOWN, UP and CANCEL change the look; MOVE and other actions leave the highlight as
		// it is.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
			
			v.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL ||  event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(Color.TRANSPARENT);
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// Returning false lets the view keep handling the touch, so its click listener still
		// fires.
		return false;
	}
}
