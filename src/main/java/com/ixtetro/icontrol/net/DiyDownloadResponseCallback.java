/*
 * Maps the answer to a DIY-library download onto a DownloadListener code. On success it first
 * passes the parsed remote to RemoteService.printRemoteInfrareds.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * A remote of the DIY library: result 0 gives 10000 with it, 1 (no such remote) 20001,
 * 2 (a private remote of another user) 20002, anything else 10003.
 */
final class DiyDownloadResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final DownloadListener listener;

	DiyDownloadResponseCallback(RemoteService service, DownloadListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		// A null response, a non-zero response type or missing data gives 10003 before the result
		// type is read.
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			if (resp.getData().getResultType() == 0) {
				// Even with result 0, a remote that parses to null gives 10003 with null.
				// printRemoteInfrareds is called before that null check.
				Remote remote = resp.getData().getConcernObj(Remote.class);
				RemoteService.printRemoteInfrareds(remote);
				this.listener.onRemoteDownloaded(remote != null ? 10000 : 10003, remote);
			} else if (resp.getData().getResultType() == 1) {
				this.listener.onRemoteDownloaded(20001, null);
			} else if (resp.getData().getResultType() == 2) {
				this.listener.onRemoteDownloaded(20002, null);
			} else {
				this.listener.onRemoteDownloaded(10003, null);
			}
		} else {
			this.listener.onRemoteDownloaded(10003, null);
		}
	}
}
