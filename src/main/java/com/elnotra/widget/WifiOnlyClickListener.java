package com.elnotra.widget;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

/**
 * Stores the "EPG only over Wi-Fi" choice when the checkbox is ticked,
 * then dismisses the dialog.
 */
final class WifiOnlyClickListener implements DialogInterface.OnClickListener{

	final CheckBox checkBox;

	WifiOnlyClickListener(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Only a ticked box writes true. An unticked OK leaves any stored value unchanged.
		// commit() finishes writing before the dismiss.
		if(checkBox.isChecked())
		{
			PrefsProvider.getInstance();
			PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_epg_only_use_wifi", true).commit();
		}
		dialog.dismiss();
	}
}
