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
		boolean flag;
		// The setting defaults to true when unset, so the first tap turns voice off.
		PrefsProvider prefsprovider = PrefsProvider.getInstance();
		// invert the stored voice setting
		if(!prefsprovider.getStateVariablePrefs().getBoolean("vaiable_voice_setting", true))
			flag = true;
		else
			flag = false;
		if(flag)
			activity.voiceSwitch.setBackgroundResource(R.drawable.icon_toggle_checked);
		else
			activity.voiceSwitch.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		// commit() writes synchronously, after the switch image already shows the new value.
		prefsprovider.getStateVariablePrefs().edit().putBoolean("vaiable_voice_setting", flag).commit();
	}
}
