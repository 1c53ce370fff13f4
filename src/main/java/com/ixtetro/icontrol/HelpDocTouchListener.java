package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

/**
 * Pressed-state feedback for the help row, reset on release or cancel.
 */
final class HelpDocTouchListener implements android.view.View.OnTouchListener {
	final MoreActivity activity;

	HelpDocTouchListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		activity.helpDocLayout
				.findViewById(R.id.txtview_more_help_doc_note);
		ImageView imageview = (ImageView) activity.helpDocLayout
				.findViewById(R.id.imgview_more_go_into);
		// Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL.
		if (motionevent.getAction() == 0) {
			imageview.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.into_icon_clicked));
			view.setBackgroundColor(activity.getResources().getColor(
					R.color.list_select_background));
		} else if (motionevent.getAction() == 3 || motionevent.getAction() == 1) {
			view.setBackgroundColor(0);
			imageview.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.into_icon));
			// False lets the row's click listener still fire.
			return false;
		}
		return false;
	}
}
