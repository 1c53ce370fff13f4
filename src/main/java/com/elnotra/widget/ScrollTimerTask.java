/*
 * Runs on the Timer's thread and only posts an empty message, so the picker's handler performs
 * each snap-back step on its own thread.
 */
package com.elnotra.widget;

import android.os.Handler;

import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
	// Handler运行于主线程
	Handler handler;
	final PickerView picker;

	public ScrollTimerTask(PickerView view,Handler handler) {
		picker = view;
		this.handler=handler;
	}

	@Override
	public void run() {

		handler.sendMessage(handler.obtainMessage());
	}
}
