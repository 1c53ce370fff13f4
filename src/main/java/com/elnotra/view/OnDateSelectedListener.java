/*
 * Receives the date and time confirmed in the EPG time picker.
 */
package com.elnotra.view;

import java.util.Date;

//时间选择监听
public interface OnDateSelectedListener {
	public void onDateSelected(Date date);
}
