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
	 * Mirrors the box into view.checked and stores the inverse through app.setUnchecked.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		Logger.i("MultiChoiceDialogView", "isChecked = " + isChecked);
		view.checked = isChecked;
                view.app.setUnchecked(!isChecked);
	}
}
