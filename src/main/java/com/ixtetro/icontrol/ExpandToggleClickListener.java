/*
 * Toggles the channel settings list between visible and gone, tracking the state in
 * sceneSyncEnabled and switching channelExpandedTag between the add and remove icons.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

final class ExpandToggleClickListener extends ExclusiveOnClickListener {
	final SceneRemoteSettingSyncActivity activity;

	ExpandToggleClickListener(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void onViewClick(View v) {
		// A true sceneSyncEnabled means the channel list is shown, so this click hides it; each
		// click inverts the flag, the visibility and the icon together.
		if (activity.sceneSyncEnabled) {
			activity.channelSettingsList.setVisibility(View.GONE);
			activity.sceneSyncEnabled = false;
			activity.channelExpandedTag
					.setImageResource(R.drawable.into_icon_add);
		} else {
			activity.channelSettingsList.setVisibility(View.VISIBLE);
			activity.sceneSyncEnabled = true;
			activity.channelExpandedTag
					.setImageResource(R.drawable.into_icon_remove);
		}
	}
}
