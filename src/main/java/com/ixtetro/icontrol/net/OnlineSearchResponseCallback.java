/*
 * Passes one search page to SearchRemotesListener: on response and result type 0 it sends 10000
 * with the parsed list, otherwise 10003 with null.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * One page of the DIY library's search; the server tells whether more pages follow.
 */
final class OnlineSearchResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final SearchRemotesListener listener;

	OnlineSearchResponseCallback(RemoteService service, SearchRemotesListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			List<Remote> remotes = resp.getData().getConcernObj(new RemoteListTypeRef());
			// A missing extra or a missing all_loaded key reads as false, so the listener is told
			// more pages may follow.
			this.listener.onSearched(10000, remotes, resp.getData().getExtraBoolean("all_loaded"));
		} else {
			// Failure reports allLoaded true, so no further page is signalled.
			this.listener.onSearched(10003, null, true);
		}
	}
}
