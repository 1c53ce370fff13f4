/*
 * Reduces an upload answer to a code for SceneSettingsUploadListener: 10000 when response and
 * result type are both 0, otherwise 10003, a null response included. The concern object is never
 * read.
 */
package com.ixtetro.icontrol.net;

final class UploadSceneSettingsResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final SceneSettingsUploadListener listener;

	UploadSceneSettingsResponseCallback(RemoteService service, SceneSettingsUploadListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.listener.onUploaded(10000);
		} else {
			this.listener.onUploaded(10003);
		}
	}
}
