/*
 * Opens SceneRemoteSettingSyncActivity_ for a user VariableManager reports as auto-logged-in, or
 * else TiQiaLoginActivity_ with where_going_after_login set to 10001.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class SyncSettingsClickListener extends ExclusiveOnClickListener {
	final MoreActivity activity;

	SyncSettingsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		Intent intent = null;
		if (VariableManager.getInstance().isUserAutoLogin()) {
			intent = new Intent(activity, SceneRemoteSettingSyncActivity_.class);
			intent.putExtra("intent_params_key_where_from", 101);
		} else {
			intent = new Intent(activity, TiQiaLoginActivity_.class);
			intent.putExtra("where_going_after_login", 10001);
			// Both branches pass intent_params_key_where_from as 101, so the login screen receives
			// the same value as the sync screen.
			intent.putExtra("intent_params_key_where_from", 101);
		}
		activity.startActivity(intent);
	}
}
