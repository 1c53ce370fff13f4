/*
 * ViewPager whose onInterceptTouchEvent returns false while DragGridView.isDragging() or
 * WifiRemoteControlActivity.isWifiTabActive() is true, so the child views keep every touch;
 * otherwise paging works as usual.
 */
package com.elnotra.ott;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewViewPager extends ViewPager {

	public NewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(DragGridView.isDragging() || WifiRemoteControlActivity.isWifiTabActive()){
			return false;
		}else{
			return super.onInterceptTouchEvent(event);
		}
	}
	
}
