/*
 * Stores every touch event on a key cell in the adapter and returns false, so the touch is not
 * consumed and click handling still runs.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;

final class KeyTouchListener implements View.OnTouchListener
{

	final CustomKeyAdapter adapter;
	
	KeyTouchListener(CustomKeyAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		adapter.lastTouchEvent = event;
		return false;
	}
}
