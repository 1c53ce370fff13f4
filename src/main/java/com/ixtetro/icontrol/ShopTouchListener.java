package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pressed-state feedback for the shop row, reset on release or cancel.
 */
final class ShopTouchListener implements View.OnTouchListener {
	final MoreActivity activity;

	ShopTouchListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.shopLayout.findViewById(com.ericaapps.remote.controlbj.R.id.txtview_more_shop);
		ImageView imageview = (ImageView) activity.shopLayout.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_more_go_into);
			
		// Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL.
		if (event.getAction() == 0) {
			view.setBackgroundColor(activity.getResources().getColor(com.ericaapps.remote.controlbj.R.color.list_select_background));
			imageview.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon_clicked));
		} else if (event.getAction() == 3 || event.getAction() == 1) {
			view.setBackgroundColor(0);
			imageview.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon));
			// Returning false lets the row's click listener still fire.
			return false;
		}
		return false;
	}
}
