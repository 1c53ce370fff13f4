package com.ixtetro.icontrol.net;

import com.elnotra.search.RemoteListCallback;
import com.ixtetro.icontrol.entity.RemoteSearchQuery;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * The official library's auto match of one page. When it fails or finds nothing, the page is
 * matched in the local library.
 */
final class MatchResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final RemoteListCallback listener;
	private final RemoteSearchQuery query;

	MatchResponseCallback(RemoteService service, RemoteListCallback listener, RemoteSearchQuery query) {
		this.service = service;
		this.listener = listener;
		this.query = query;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			List<Remote> remotes = resp.getData().getConcernObj(new RemoteListTypeRef());
			if (remotes != null && remotes.size() > 0) {
				this.listener.onRemotesLoaded(remotes);
				return;
			}
		}
		this.listener.onRemotesLoaded(RemoteService.matchLocalRemotes(this.query));
	}
}
