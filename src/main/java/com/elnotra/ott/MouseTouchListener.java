/*
 * Delegates touches on the mouse pad to the fragment's static handleTouch. Returning false lets
 * the view's click listener also process the event.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

final class MouseTouchListener implements View.OnTouchListener { MouseTouchListener(WifiMouseControlFragment fragment){this.fragment = fragment;} final WifiMouseControlFragment fragment;

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
	  return WifiMouseControlFragment.handleTouch(fragment, event);
	}
}
