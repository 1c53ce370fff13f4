package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Brand;

/**
 * Result 0 is a stored upload; its concern object, when present, is the brand the server filed
 * the remote under instead of the one sent.
 */
final class UploadRemoteResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final UploadRemoteListener listener;

	UploadRemoteResponseCallback(RemoteService service, UploadRemoteListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.listener.onUploaded(10000, resp.getData().getConcernObj(Brand.class));
		} else {
			this.listener.onUploaded(10003, null);
		}
	}
}
