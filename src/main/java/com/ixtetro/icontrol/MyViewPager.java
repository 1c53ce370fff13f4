/*
 * A ViewPager whose paging is off until setCanMove(true) is called. While canMove is false, the
 * pager neither intercepts touch events from its children nor handles them itself.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	private boolean canMove = false;

	public MyViewPager(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	
	public final void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	/**
	 * ViewPager消费事件
	 * 
	 * @param ev
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.e("ViewPager", "canMove:" + canMove);
		// Returning false leaves events to the child views. The log line above runs on every
		// intercept check.
		if (!canMove) // 如果不能移动，直接返回false
			return false;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canMove)
			return false;
		return super.onTouchEvent(ev);
	}

}
