/*
 * Flips the stored voice preference on each tap, sets the switch background to match, and writes
 * the new value back.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.PrefsProvider;

final class MoreVoiceToggleClickListener
	implements android.view.View.OnClickListener
{

	final MoreActivity activity;

	MoreVoiceToggleClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		boolean voiceOn;
		PrefsProvider prefsProvider = PrefsProvider.getInstance();
		// invert the stored voice setting
		if(!prefsProvider.getStateVariablePrefs().getBoolean("vaiable_voice_setting", true))
			voiceOn = true;
		else
			voiceOn = false;
		// When no value is stored, the default true counts as on, so the first tap stores and
		// shows off.
		if(voiceOn)
			activity.voiceSwitch.setBackgroundResource(R.drawable.icon_toggle_checked);
		else
			activity.voiceSwitch.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		// commit writes synchronously, so the new value is saved before the method returns.
		prefsProvider.getStateVariablePrefs().edit().putBoolean("vaiable_voice_setting", voiceOn).commit();
	}
}
