/*
 * Turns the result of the cloud scene settings download into a handler message. Code 0 is sent
 * when the settings parse into remote groups, stored in cloudRemoteGroups. Code 2 is sent when
 * there are no settings or nothing parses, and code 1 for any other retCode. SyncMessageHandler
 * then updates the screen on its own thread.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.UserSceneSettings;
import com.ixtetro.icontrol.net.SceneSettingsDownloadListener;
import com.ixtetro.icontrol.util.Logger;

final class SceneRemoteSettingsDownloadCallback implements SceneSettingsDownloadListener {
	final SceneRemoteSettingSyncActivity activity;

	SceneRemoteSettingsDownloadCallback(SceneRemoteSettingSyncActivity syncActivity) {
		this.activity = syncActivity;
	}

	@Override
	public final void onDownloaded(int retCode, UserSceneSettings settings) {
		Logger.error(
				"SceneRemoteSettingSyncActivity",
				"downloadSceneRemoteSettings......onDownloaded........errcode = "
						+ retCode + ",setting = " + settings);
		// Only retCode 10000 leads to parsing; every other code goes straight to message 1.
		if (retCode == 10000) {
			if (settings == null) {
				Message msg = activity.handler.obtainMessage(2);
				activity.handler.sendMessage(msg);
			} else {
				// cloudRemoteGroups is written before message 0 is sent, so the handler can build
				// its adapter from it.
				activity.cloudRemoteGroups = settings
						.analyzeSceneRemoteSettings();
				if (activity.cloudRemoteGroups != null) {
					//	Send message to Handler
					Message msg = activity.handler
							.obtainMessage(0);
					activity.handler.sendMessage(msg);
					Logger.debug(
							"SceneRemoteSettingSyncActivity",
							"获取云侧配置成功.........");
				} else {
					Message msg = activity.handler
							.obtainMessage(2);
					activity.handler.sendMessage(msg);
				}
			}
		} else {
			Message msg = activity.handler
					.obtainMessage(1);
			activity.handler.sendMessage(msg);
		}
	}
}
