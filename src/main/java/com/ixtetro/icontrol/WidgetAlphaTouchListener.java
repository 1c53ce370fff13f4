/*
 * Press feedback for the widget background alpha row. DOWN highlights the row and switches the
 * arrow icon to its clicked drawable; UP or CANCEL puts back the normal icon and a transparent
 * background.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class WidgetAlphaTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	WidgetAlphaTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		ImageView imgView = (ImageView) activity.widgetBgAlphaLayout.findViewById(R.id.imgview_more_go_into);
		activity.widgetBgAlphaLayout.findViewById(R.id.txtview_more_set_widget_bg_alpha);
		
		// Actions other than these three, such as MOVE, change nothing.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
			
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		} else if(event.getAction() == MotionEvent.ACTION_CANCEL ||  event.getAction() == MotionEvent.ACTION_UP) {
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
			
			view.setBackgroundColor(Color.TRANSPARENT);
			
		}
		
		
		// Returning false leaves the touch unconsumed, so the row's click listener still receives
		// the tap.
		return false;
	}
}
