/*
 * Gives the product-introduction row pressed feedback: ACTION_DOWN sets the list selection color
 * on the touched view and the clicked arrow icon, and ACTION_UP or ACTION_CANCEL restore a
 * transparent background and the plain icon.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class ProductIntroTouchListener implements android.view.View.OnTouchListener {

	final MoreActivity activity;

	ProductIntroTouchListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.appIntroLayout.findViewById(R.id.txtview_more_item_product_introduce);
		// The arrow is found inside appIntroLayout, while the background change goes to the view
		// that received the touch.
		ImageView arrowIcon = (ImageView) activity.appIntroLayout.findViewById(R.id.imgview_more_go_into);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.into_icon_clicked));
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.list_select_background));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.TRANSPARENT);
			arrowIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.into_icon));
			return false;
		}
		// False in every case leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}
}
