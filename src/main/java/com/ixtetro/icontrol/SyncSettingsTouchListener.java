package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Highlights the sync settings row while it is pressed and restores it on release or cancel,
 * swapping the arrow icon to match.
 */
final class SyncSettingsTouchListener implements View.OnTouchListener {
	final MoreActivity activity;

	SyncSettingsTouchListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.syncSettingsLayout
				.findViewById(com.ericaapps.remote.controlbj.R.id.txtview_more_sync_settings);
		ImageView imageview = (ImageView) activity.syncSettingsLayout
				.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_more_go_into);
		// Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL.
		if (event.getAction() == 0) {
			view.setBackgroundColor(activity.getResources().getColor(
					com.ericaapps.remote.controlbj.R.color.list_select_background));
			imageview.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon_clicked));
		} else if (event.getAction() == 3 || event.getAction() == 1) {
			view.setBackgroundColor(0);
			imageview.setImageDrawable(activity.getResources().getDrawable(
					com.ericaapps.remote.controlbj.R.drawable.into_icon));
			// Returning false leaves the event unconsumed, so the row's click listener still
			// fires.
			return false;
		}
		return false;
	}
}
