/*
 * Click handler that opens AIRAdvanceSetActivity for the remote held by the owning RemoteLayout,
 * passing that remote's id, style and display name as intent extras.
 */
package com.elnotra.view.remotelayout;

import android.content.Intent;
import android.view.View;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;

final class AdvanceSetClickListener implements View.OnClickListener {
	final RemoteLayout remoteLayout;

	AdvanceSetClickListener(RemoteLayout remoteLayout) {
		this.remoteLayout = remoteLayout;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(remoteLayout.context, AIRAdvanceSetActivity.class);
		// The remote's id travels under the scene-id key, so the started activity reads the remote
		// id from that extra.
		intent.putExtra("intent_params_scene_id", remoteLayout.remote.getId());
		intent.putExtra("com.elnotra.broadcast.displayed_remote_style", remoteLayout.remote.getStyle());
		DatabaseManager.getInstance();
		// The name comes from RemoteUtils.getRemoteName rather than from a field of the remote.
		intent.putExtra("com.elnotra.broadcast.displayed_remote_name", RemoteUtils.getRemoteName(remoteLayout.remote));
		remoteLayout.context.startActivity(intent);
	}
}
