/*
 * Click handler that toggles the application's audio track setting and then redraws the audio
 * reversal button so that the screen follows the change.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SeniorSettingsRefreshListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsRefreshListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		activity.app.toggleAudioTrack();
		activity.refreshAudioReversalButton();
	}
}
