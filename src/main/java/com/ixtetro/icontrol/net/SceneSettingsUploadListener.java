package com.ixtetro.icontrol.net;

/**
 * Gets the result code of RemoteService.uploadSceneRemoteSettings.
 */
public abstract interface SceneSettingsUploadListener {
	public abstract void onUploaded(int code);
}
