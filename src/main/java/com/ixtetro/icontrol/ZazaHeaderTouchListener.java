/*
 * Touch feedback for the header/footer height row: pressing sets the list-selection background and
 * the clicked arrow drawable, and lifting or cancelling restores a transparent background and the
 * normal arrow.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class ZazaHeaderTouchListener implements OnTouchListener {
	final MoreSeniorSettingsActivity activity;
	
	ZazaHeaderTouchListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.headerFooterHeightLayout.findViewById(R.id.txtview_more_set_using_zaza_header_footer_height_tag);
		ImageView imgView = (ImageView)activity.headerFooterHeightLayout.findViewById(R.id.imgview_more_go_into);
		
		// Only these actions are handled; a MOVE keeps whatever look the last DOWN set.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
		} 
		else if(event.getAction() == MotionEvent.ACTION_CANCEL ||  event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.TRANSPARENT);
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// The event is never consumed, so the row's own click handling still runs after this
		// feedback.
		return false;
	}
}
