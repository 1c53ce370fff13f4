/*
 * Gives the row behind ixtetroNoticeLayout pressed feedback: ACTION_DOWN sets the selection
 * background and the clicked arrow icon, and ACTION_UP or ACTION_CANCEL restore a transparent
 * background and the plain icon.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ListArrowTouchListener implements View.OnTouchListener {
	final MoreActivity activity;

	ListArrowTouchListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The arrow is looked up inside ixtetroNoticeLayout, while the background change goes to
		// whichever view received the touch.
		ImageView imageview = (ImageView) activity.ixtetroNoticeLayout
				.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_more_go_into);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(activity.getResources().getColor(
					com.ericaapps.remote.controlbj.R.color.list_select_background));
			imageview.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon_clicked));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.TRANSPARENT);
			imageview.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon));
			return false;
		}
		// False leaves the touch unconsumed, so normal click handling goes on.
		return false;
	}
}
