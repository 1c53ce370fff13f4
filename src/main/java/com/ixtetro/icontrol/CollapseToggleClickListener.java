/*
 * Toggles the scene settings list between visible and gone, tracking the state in
 * channelSyncEnabled and switching sceneExpandedTag between the add and remove icons.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

final class CollapseToggleClickListener extends ExclusiveOnClickListener {
	final SceneRemoteSettingSyncActivity activity;

	CollapseToggleClickListener(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void onViewClick(View v) {
		// A true flag means the list is treated as shown, so the click hides it; if the flag and
		// the visibility ever disagree, one click brings them back into step.
		if (activity.channelSyncEnabled) {
			activity.sceneSettingsList.setVisibility(View.GONE);
			activity.channelSyncEnabled = false;
			activity.sceneExpandedTag
					.setImageResource(R.drawable.into_icon_add);
		} else {
			activity.sceneSettingsList.setVisibility(View.VISIBLE);
			activity.channelSyncEnabled = true;
			activity.sceneExpandedTag
					.setImageResource(R.drawable.into_icon_remove);
		}
	}
}
