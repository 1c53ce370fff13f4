/*
 * Click handler that, when the dialog has a listener, passes it a Date for today set to 20:00:00
 * local time.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

import java.util.Date;

final class BestTimeClickListener extends ExclusiveOnClickListener {
	 final TimeChooseDialog dialog; 

	 
	 BestTimeClickListener(final TimeChooseDialog dialog){
		 super();
		 this.dialog = dialog;
	 }

	@Override
	public void onViewClick(View v) {
		if (dialog.listener != null)
		{
			// The Date starts at the current moment, so the day stays today and only hour, minute
			// and second are replaced.
			Date date = new Date();
			date.setHours(20);
			date.setMinutes(0);
			date.setSeconds(0);
			dialog.listener.onDateSelected(date);
		}
	}

}
