package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

/**
 * Press feedback for the sensitivity row: highlight and clicked arrow on down, then transparent
 * background and normal arrow on up or cancel.
 */
final class ZazaSensitivityTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	ZazaSensitivityTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.sensivityLayout.findViewById(R.id.txtview_more_set_using_zaza_sensivity_tag);
		ImageView imgView = (ImageView)activity.sensivityLayout.findViewById(R.id.imgview_more_go_into);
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
