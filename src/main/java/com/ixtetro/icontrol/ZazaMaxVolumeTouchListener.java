/*
 * Press feedback for the Zaza maximum volume row: DOWN paints the list-selection background and
 * the clicked arrow drawable, while UP or CANCEL brings back a transparent background and the
 * normal arrow.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class ZazaMaxVolumeTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	ZazaMaxVolumeTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.volumeLayout.findViewById(R.id.txtview_more_set_using_zaza_max_volume_tag);
		ImageView imgView = (ImageView)activity.volumeLayout.findViewById(R.id.imgview_more_go_into);
		// Other actions, such as MOVE, leave the pressed look in place.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL ||  event.getAction() == MotionEvent.ACTION_UP) {
			
			view.setBackgroundColor(Color.TRANSPARENT);
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// Returning false lets the click listener on the same row still receive the tap.
		return false;
	}
}
