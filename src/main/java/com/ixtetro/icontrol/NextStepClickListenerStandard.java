/*
 * Handles the next-step click of MachineTypeSelectActivityForStandard with the same steps as
 * NextStepClickListener. RESULT_OK is set first, and an existing remote configuration simply
 * finishes the activity. With an empty configuration it goes, in order, to the remote screen for a
 * connected Wi-Fi plug, then to the remote screen for any OTT remotes, then to the first scene
 * with a remote, and finally to the remote guide.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.remotes.RemoteLookup;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.Iterator;
import java.util.List;

final class NextStepClickListenerStandard extends ExclusiveOnClickListener {
	final MachineTypeSelectActivityForStandard activity;

	NextStepClickListenerStandard(MachineTypeSelectActivityForStandard activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		this.activity.setResult(Activity.RESULT_OK);
		if (VariableManager.getInstance().isEmptyRemoteConfig()) {
			if (WifiPlugOperator.getInstance(this.activity.getApplicationContext()).isConnected()) {
				Intent intent = new Intent(this.activity, BaseRemoteActivity.class);
				// CLEAR_TOP closes any activities above an existing BaseRemoteActivity in the
				// task; returning here skips finish, so the selection activity stays open.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (RemoteMenuFragment.wifiPlugShowing)
					intent.putExtra("intent_param_use_remote_category", 2);
				this.activity.startActivity(intent);
				return;
			}
			List<OttRemote> ottRemotes = OttRemoteUtils.getCurrentOttRemotes();
			if ((ottRemotes != null) && (ottRemotes.size() > 0)) {
				// When no OTT remote is displayed, the first in the list is bound to the displayed
				// scene id.
				if (OttRemoteUtils.getCurrentDisplayRemote() == null) {
					IControlApplication.getInstance();
					OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), ottRemotes.get(0));
				}
				Intent intent = new Intent(this.activity, BaseRemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.activity.startActivity(intent);
				return;
			}
			// pick the first scene that has a remote
			RemoteBase remoteBase = null;
			Iterator<RemoteScene> iterator = RemoteStateManager.getInstance().getScenes().iterator();
			// Each pass overwrites remoteBase, so it ends null when no scene matches; a matching
			// scene is saved and made current, and control then reaches finish.
			while (iterator.hasNext()) {
				RemoteScene scene = iterator.next();
				remoteBase = RemoteLookup.getRemoteForScene(scene);
				if (remoteBase != null) {
					IControlApplication.saveDisplayedSceneId(scene.getId());
					RemoteStateManager.getInstance().setCurrentScene(scene);
					break;
				}
			}
			if (remoteBase == null) {
				// Any running guide instance is finished first so only the new one remains.
				if (RemoteGuidActivity.activeInstance != null)
					RemoteGuidActivity.activeInstance.finish();
				Intent intent = new Intent(this.activity, RemoteGuidActivity.class);
				intent.putExtra("intent_params_launch", 1111106);
				this.activity.startActivity(intent);
				return;
			}
		}
		this.activity.finish();
	}
}
