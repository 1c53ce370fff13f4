/*
 * Dialog that shows the current time and offers rows for now, 20:00 today, a row handled by
 * OpenTimePickerClickListener, and a cancel button. The caller sets an OnDateSelectedListener. The
 * click handlers read the package-visible listener field only when clicked, so it may be set
 * before or after the dialog is shown, and with no listener the two time rows do nothing. onCreate
 * inflates the layout, fills the clock text and wires each row to its handler.
 */
package com.elnotra.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeChooseDialog extends AlertDialog {
	
	Context context;
	OnDateSelectedListener listener;
	private RelativeLayout currentLayout;
	private RelativeLayout bestLayout;
	private RelativeLayout otherLayout;
	private Button cancelButton;
	private TextView timeNowText;
	

	public TimeChooseDialog(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * Stores the listener that the click handlers read at click time; null makes the two time
	 * choices do nothing.
	 */
	public final void setTimeChooseListener(OnDateSelectedListener listener)
	{
		this.listener = listener;
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.epg_choose_time_layout, null);
		
		currentLayout = (RelativeLayout) view.findViewById(R.id.current_layout);
		bestLayout = (RelativeLayout) view.findViewById(R.id.best_layout);
		otherLayout = (RelativeLayout) view.findViewById(R.id.other_layout);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel_time_choose);
		timeNowText = (TextView) view.findViewById(R.id.txt_time_now);
		
		long time=System.currentTimeMillis();   

		Date now=new Date(time); 
		// HH gives a 24-hour clock, for example 21:05. The text is set once here and does not
		// update while the dialog stays open.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm"); 
		timeNowText.setText((format.format(now))); 
		
		
		setContentView(view);
		
		currentLayout.setOnClickListener(new CurrentTimeClickListener(this));
		bestLayout.setOnClickListener(new BestTimeClickListener(this));
		otherLayout.setOnClickListener(new OpenTimePickerClickListener(this));
		cancelButton.setOnClickListener(new DismissIfShowingClickListener(this));
		
	}

}
