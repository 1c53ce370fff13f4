package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

/**
 * Highlights the widget alpha row while pressed and swaps the arrow icon; both up and cancel
 * restore the normal look.
 */
final class WidgetAlphaTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	WidgetAlphaTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		ImageView imgView = (ImageView) activity.widgetBgAlphaLayout.findViewById(R.id.imgview_more_go_into);
		activity.widgetBgAlphaLayout.findViewById(R.id.txtview_more_set_widget_bg_alpha);
		
		if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
			
			arg0.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		} else if(arg1.getAction() == MotionEvent.ACTION_CANCEL ||  arg1.getAction() == MotionEvent.ACTION_UP) {
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
			
			arg0.setBackgroundColor(Color.TRANSPARENT);
			
		}
		
		
		// False leaves the event to the view, so the row's click listener still runs.
		return false;
	}
}
