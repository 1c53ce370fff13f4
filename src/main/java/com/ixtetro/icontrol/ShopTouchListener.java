/*
 * Gives the shop row pressed feedback. On ACTION_DOWN the touched view takes the list selection
 * color and the arrow inside shopLayout shows the clicked icon. On ACTION_UP or ACTION_CANCEL the
 * background returns to transparent and the arrow to the plain icon.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ShopTouchListener implements View.OnTouchListener {
	final MoreActivity activity;

	ShopTouchListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.shopLayout.findViewById(com.ericaapps.remote.controlbj.R.id.txtview_more_shop);
		// The arrow comes from shopLayout, not from the touched view.
		ImageView arrowIcon = (ImageView) activity.shopLayout.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_more_go_into);
			
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(activity.getResources().getColor(com.ericaapps.remote.controlbj.R.color.list_select_background));
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon_clicked));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.TRANSPARENT);
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon));
			return false;
		}
		// Returning false keeps the touch unconsumed, so a click on the row still fires.
		return false;
	}
}
