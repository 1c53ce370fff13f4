/*
 * A RelativeLayout that lets its owner handle the Back key through a Callback set with
 * setBackListener. Other keys, and Back while no callback is set, go through normal dispatch.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.util.Logger;

/**
 * 
 * 重写dispatchKeyEvent()，返回键抬起且设置了回调时交给回调处理，事件不再往下传
 */

public class MyView extends RelativeLayout {

	public MyView(Context context) {
		super(context);
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Callback backListener;

	public final void setBackListener(Callback backPressListener) {
		this.backListener = backPressListener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up is diverted, so the Back key-down still reaches the children. handled
		// stays true, so the key-up counts as consumed once the callback runs.
		boolean handled = true;
		Logger.debug("RemoteActivity", "my view keyevent");
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& backListener != null) {
			backListener.execute();
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
}
