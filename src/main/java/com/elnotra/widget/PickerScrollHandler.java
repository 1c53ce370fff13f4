/*
 * Runs the picker's snap-back on each ScrollTimerTask tick, redrawing after every step and
 * cancelling the task once settled.
 */
package com.elnotra.widget;

import android.os.Handler;
import android.os.Message;

final class PickerScrollHandler extends Handler{
	final PickerView picker;
	
	PickerScrollHandler(PickerView view){
		picker = view;
	}
	@Override
	public void handleMessage(Message msg) {
		if(Math.abs(picker.offset) < 2){
			picker.offset = 0;
			//停止消息
			if(picker.scrollTask!=null){
				picker.scrollTask.cancel();
				picker.scrollTask = null;
				if(picker.listener!= null){
					// 取当前选中项
					picker.items.get(picker.index);
				}
			}
		} else{
			// Moves 2 pixels toward zero: offset 7 goes to 5, 3, 1, then the branch above snaps it
			// to 0.
			picker.offset -= picker.offset / Math.abs(picker.offset) * 2;
		}
		picker.invalidate();
	};
	
}
