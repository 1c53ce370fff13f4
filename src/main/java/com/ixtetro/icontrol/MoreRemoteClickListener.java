/*
 * Closes the more screen on tap. If the screen was opened from the guide, the user auto-logs in
 * with stored user info, and at least one wifi plug exists, it first opens BaseRemoteActivity with
 * remote category 2 and marks the wifi plug menu as showing.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.elnotra.util.VariableManager;

import java.util.List;

final class MoreRemoteClickListener
	implements android.view.View.OnClickListener
{

	final MoreActivity activity;

	MoreRemoteClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		List<WifiPlug> list = WifiPlugOperator.getInstance(activity).getPlugs();
		if(activity.fromGuide)
		{
			VariableManager.getInstance();
			// A null or empty plug list fails this check, so the only thing that happens is the
			// finish below.
			if(VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null && list != null && list.size() > 0)
			{
				Intent intent = new Intent(activity, BaseRemoteActivity.class);
				intent.putExtra("intent_param_use_remote_category", 2);
				RemoteMenuFragment.setWifiPlugShowing(true);
				activity.startActivity(intent);
			}
		}
		activity.finish();
	}
}
