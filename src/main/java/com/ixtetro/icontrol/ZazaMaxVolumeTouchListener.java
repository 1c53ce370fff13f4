package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

/**
 * Press feedback for the max volume row: highlight and clicked arrow on down, then transparent
 * background and normal arrow on up or cancel.
 */
final class ZazaMaxVolumeTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	ZazaMaxVolumeTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.volumeLayout.findViewById(R.id.txtview_more_set_using_zaza_max_volume_tag);
		ImageView imgView = (ImageView)activity.volumeLayout.findViewById(R.id.imgview_more_go_into);
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			
			arg0.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
		} else if (arg1.getAction() == MotionEvent.ACTION_CANCEL ||  arg1.getAction() == MotionEvent.ACTION_UP) {
			
			arg0.setBackgroundColor(Color.TRANSPARENT);
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// Returning false keeps click handling on this row working.
		return false;
	}
}
