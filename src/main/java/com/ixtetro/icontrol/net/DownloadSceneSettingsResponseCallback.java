/*
 * Turns the answer to a scene-settings download into a code and settings object for the
 * SceneSettingsDownloadListener.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.UserSceneSettings;

/**
 * Result 0 gives 10000 with the stored settings, or with null when the user has stored none.
 */
final class DownloadSceneSettingsResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final SceneSettingsDownloadListener listener;

	DownloadSceneSettingsResponseCallback(RemoteService service, SceneSettingsDownloadListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		// 10000 with null means the request worked but nothing is stored. 10003 with null means a
		// null response, a non-zero response type, missing data or a non-zero result.
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.listener.onDownloaded(10000, resp.getData().getConcernObj(UserSceneSettings.class));
		} else {
			this.listener.onDownloaded(10003, null);
		}
	}
}
