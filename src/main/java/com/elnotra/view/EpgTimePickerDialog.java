/*
 * Shows a dialog with day, hour and minute scroll pickers and cancel/OK buttons. onCreate fills
 * the pickers and wires the buttons to CancelClickListener and ConfirmTimeClickListener. Those
 * listeners read this dialog's package-visible picker fields and listener directly. Each picker
 * index maps straight to a value: the day is an offset from today, the hour 0–23 and the minute
 * 0–59. The picker fields are null until onCreate runs, which happens when the dialog is first
 * shown.
 */
package com.elnotra.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;

/**
* EPG时间选择框
*/
public final class EpgTimePickerDialog extends AlertDialog {
    /**
     * May be null. Confirm then only dismisses the dialog.
     */
    OnDateSelectedListener listener;
    private Context context;

    ScrollerNumberPicker dayPicker;
    ScrollerNumberPicker hourPicker;
    ScrollerNumberPicker minutePicker;
    private Button cancelButton;
    private Button okButton;

    public EpgTimePickerDialog( Context context, OnDateSelectedListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	/**
     * 隐藏天
     */
    public final void hideDayPicker(){
        dayPicker.setVisibility(View.GONE);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_epg_time_picker);

        //天
		dayPicker = (ScrollerNumberPicker) findViewById(R.id.datePicker);
		//小时
		hourPicker = (ScrollerNumberPicker) findViewById(R.id.hourPicker);
		//分
		minutePicker = (ScrollerNumberPicker) findViewById(R.id.minutePicker);

		cancelButton = (Button) findViewById(R.id.btn_cancel);
		okButton = (Button) findViewById(R.id.btn_ok);

        //天
		ArrayList<String> dayList = new ArrayList<>();
		// List order matters: an entry's position becomes the number of days added to today.
		dayList.add("今天");
		dayList.add("明天");
		dayList.add("后天");
		dayPicker.setValues(dayList);
		//小时
        ArrayList<String> hourList = new ArrayList<>();
        // Labels are padded to two digits, so 7 becomes "07", and index i still means hour i.
        for (int i=0; i<24; i++) {
        	StringBuffer stringBuffer = new StringBuffer();
			if (i < 10) {
				stringBuffer.append("0");
			}
			stringBuffer.append(String.valueOf(i));
			hourList.add(stringBuffer.toString());
        }
        hourPicker.setValues(hourList);
        //分
        ArrayList<String> minuteList = new ArrayList<>();
        // Same padding as the hours, so index i means minute i.
        for (int i=0; i<60; i++) {
        	StringBuffer stringBuffer = new StringBuffer();
			if (i < 10) {
				stringBuffer.append("0");
			}
			stringBuffer.append(String.valueOf(i));
			minuteList.add(stringBuffer.toString());
        }
        minutePicker.setValues(minuteList);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new ConfirmTimeClickListener(this));

	}
}
