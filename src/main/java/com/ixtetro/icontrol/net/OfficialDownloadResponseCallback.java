package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * A remote of the official library. Result 0 gives 10000 with it and 2 (forbidden) 20002; when
 * the server fails or does not have it, the local library is tried, and 20001 or 10003 follows
 * if that has none either.
 */
final class OfficialDownloadResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final DownloadListener listener;
	private final String remoteId;
	private final String userId;

	OfficialDownloadResponseCallback(RemoteService service, DownloadListener listener, String remoteId, String userId) {
		this.service = service;
		this.listener = listener;
		this.remoteId = remoteId;
		this.userId = userId;
	}

	@Override
	public final void onResponse(Response resp) {
		int resultType = -1;
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			resultType = resp.getData().getResultType();
			if (resultType == 0) {
				Remote remote = resp.getData().getConcernObj(Remote.class);
				if (remote != null) {
					RemoteService.printRemoteInfrareds(remote);
					this.listener.onRemoteDownloaded(10000, remote);
					return;
				}
			} else if (resultType == 2) {
				this.listener.onRemoteDownloaded(20002, null);
				return;
			}
		}
		Remote localRemote = RemoteService.doDownloadLocalRemote(this.remoteId, this.userId);
		if (localRemote != null && localRemote.getKeys() != null) {
			this.listener.onRemoteDownloaded(10000, localRemote);
		} else {
			this.listener.onRemoteDownloaded(resultType == 1 ? 20001 : 10003, null);
		}
	}
}
