/*
 * Closes SceneRemoteSettingSyncActivity when its bound view is clicked, through the
 * ExclusiveOnClickListener onViewClick hook.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class CloseActivityClickListener extends ExclusiveOnClickListener {

	final SceneRemoteSettingSyncActivity activity;

	CloseActivityClickListener(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.getIntent().getIntExtra("intent_params_key_where_from", 201);
		// No result is set before finish(), so the caller gets the default canceled result.
		activity.finish();
	}

}
