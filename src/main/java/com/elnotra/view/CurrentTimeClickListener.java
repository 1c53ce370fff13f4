/*
 * Click handler that hands the dialog's listener the current date and time, and does nothing when
 * no listener is set.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

import java.util.Date;

final class CurrentTimeClickListener extends ExclusiveOnClickListener{
    final TimeChooseDialog dialog;

	CurrentTimeClickListener(final TimeChooseDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onViewClick(View v) {
		if (dialog.listener != null)
		{
			dialog.listener.onDateSelected(new Date());
		}
	}
	
}
