package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Downloads a remote whose id belongs to the local library: from the local library first, and
 * from the official library when it is not there.
 */
final class DownloadTask implements Runnable {
	final RemoteService service;
	private final String remoteId;
	private final String userId;
	private final DownloadListener listener;

	DownloadTask(RemoteService service, String remoteId, String userId, DownloadListener listener) {
		this.service = service;
		this.remoteId = remoteId;
		this.userId = userId;
		this.listener = listener;
	}

	@Override
	public final void run() {
		Remote remote = RemoteService.doDownloadLocalRemote(this.remoteId, this.userId);
		if (remote != null && remote.getKeys() != null) {
			this.listener.onRemoteDownloaded(10000, remote);
		} else {
			this.service.doDownloadOfficialRemote(this.remoteId, this.userId,
					new OfficialDownloadResponseCallback(this.service, this.listener, this.remoteId, this.userId));
		}
	}
}
