/*
 * Gives backLayout a pressed look, using a dark color on touch down and the list selector drawable
 * again on up or cancel.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class TouchHighlightListener implements View.OnTouchListener {
	final SceneRemoteSettingSyncActivity activity;

	TouchHighlightListener(SceneRemoteSettingSyncActivity syncActivity) {
		this.activity = syncActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				activity.backLayout.setBackgroundResource(R.color.color_dark_1);
			}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
				activity.backLayout.setBackgroundResource(R.drawable.listview_seleted);
			}
			// Returning false leaves the event unconsumed, so the view's own touch handling and
			// click listeners still run.
			return false;
	}
}
