package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.UserSceneSettings;

/**
 * Gets the result of RemoteService.downloadSceneRemoteSettings: a code and the user's scene
 * settings, which may be null.
 */
public abstract interface SceneSettingsDownloadListener {
	public abstract void onDownloaded(int code, UserSceneSettings settings);
}
