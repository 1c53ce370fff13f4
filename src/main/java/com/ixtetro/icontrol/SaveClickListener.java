package com.ixtetro.icontrol;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;

	SaveClickListener(WifiPlugTempActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    // afterTempSettingsSaved runs only after saveTempSettings has returned.
	    WifiPlugTempActivity.saveTempSettings(activity);
	    WifiPlugTempActivity.afterTempSettingsSaved(activity);
	}
}
