/*
 * Opens StandardRemoteManagerActivity after hiding the standard warning image and adding one to
 * the vaiable_first_enter_standard_manager counter in the state preferences.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.PrefsProvider;

final class StandardManagerClickListener extends ExclusiveOnClickListener {

	final MoreActivity activity;

	StandardManagerClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {

		activity.standardWarningImage.setVisibility(View.INVISIBLE);
		PrefsProvider settings = PrefsProvider.getInstance();
		int pos = 0;
		// The counter reads as 0 when missing, so the first click stores 1, the second 2, and so
		// on.
		pos = settings.getStateVariablePrefs().getInt(
				"vaiable_first_enter_standard_manager", 0);
		settings.getStateVariablePrefs().edit()
				.putInt("vaiable_first_enter_standard_manager", pos + 1).commit();
		
		Intent intent = new Intent();
		intent.setClass(activity, StandardRemoteManagerActivity.class);
		activity.startActivity(intent);
	}
}
