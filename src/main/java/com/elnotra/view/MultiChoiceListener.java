package com.elnotra.view;

import android.widget.CompoundButton;

import com.ixtetro.icontrol.util.Logger;

final class MultiChoiceListener implements CompoundButton.OnCheckedChangeListener
{
	final MultiChoiceDialogView view;
	
	MultiChoiceListener(MultiChoiceDialogView view)
	{
		this.view = view;
	}

	/**
	 * Mirrors the box into view.checked, which the dialog's OK listener reads.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		Logger.i("MultiChoiceDialogView", "isChecked = " + isChecked);
		view.checked = isChecked;
	}
}
