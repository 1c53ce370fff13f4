package com.ixtetro.icontrol.net;

import com.elnotra.search.RemoteListCallback;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * The official library's exact match. When it answers with no remotes, or fails, the local
 * library is matched instead; the listener gets null when that finds nothing either.
 */
final class ExactMatchResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final MatchRequest pageInfo;
	private final RemoteListCallback listener;

	ExactMatchResponseCallback(RemoteService service, MatchRequest pageInfo, RemoteListCallback listener) {
		this.service = service;
		this.pageInfo = pageInfo;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			List<Remote> remotes = resp.getData().getConcernObj(new RemoteListTypeRef());
			if (remotes != null && remotes.size() > 0) {
				Logger.info(RemoteService.TAG, "exactMatchReomtes.......官方库匹配成功....remotes.size = " + remotes.size());
				this.listener.onRemotesLoaded(remotes);
				return;
			}
		}
		List<Remote> localRemotes = RemoteService.exactMatchLocalRemotes(this.pageInfo);
		if (localRemotes != null && localRemotes.size() > 0) {
			this.listener.onRemotesLoaded(localRemotes);
		} else {
			this.listener.onRemotesLoaded(null);
		}
	}
}
