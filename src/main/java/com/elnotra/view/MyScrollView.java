/*
 * A ScrollView whose touch interception can be switched off through setInterceptDisabled, so a
 * child can keep a gesture the scroll view would otherwise take for scrolling.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean interceptDisabled = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Interception is on by default. While it is disabled, returning false leaves every event
		// to the children.
		if (interceptDisabled) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}

	}

	
	public final void setInterceptDisabled(boolean interceptDisabled) {
		this.interceptDisabled = interceptDisabled;
	}

}
