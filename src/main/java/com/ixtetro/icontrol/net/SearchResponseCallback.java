/*
 * Chooses the source of one search page. A non-empty server list wins. Otherwise LocalIrDb is
 * searched when its count shows remotes remain for this page, and if that yields nothing too, the
 * listener gets 10003.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * One page of the official library's search. When the server fails or has no more remotes, the
 * page is searched in the local library as long as it still has remotes for it.
 */
final class SearchResponseCallback implements ResponseCallback {
	final RemoteService service;
	/**
	 * Total local hits for the search; it is read without a null check, so the caller must pass
	 * one.
	 */
	private final LocalIrDb.SearchCount localCount;
	private final SearchParam pageInfo;
	private final SearchRemotesListener listener;

	SearchResponseCallback(RemoteService service, LocalIrDb.SearchCount localCount, SearchParam pageInfo, SearchRemotesListener listener) {
		this.service = service;
		this.localCount = localCount;
		this.pageInfo = pageInfo;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			List<Remote> remotes = resp.getData().getConcernObj(new RemoteListTypeRef());
			if (remotes != null && remotes.size() > 0) {
				this.listener.onSearched(10000, remotes, resp.getData().getExtraBoolean("all_loaded"));
				return;
			}
		}
		// page_index counts from 0. With searchCount 25 and page_size 10, pages 0 to 2 are served
		// locally, and page 3 goes straight to 10003 because 25 > 30 fails.
		if (this.localCount.searchCount > this.pageInfo.getPage_index() * this.pageInfo.getPage_size()) {
			List<Remote> localRemotes = LocalIrDb.getInstance(RemoteService.appContext).searchRemotes(this.pageInfo);
			if (localRemotes != null && localRemotes.size() > 0) {
				Logger.info(RemoteService.TAG, "searchReomtes......本地云检索完成.......local_remotes.size = " + localRemotes.size());
				// allLoaded is true once this page reaches the last local hit: page 1 gives 25 <=
				// 20, false; page 2 gives 25 <= 30, true.
				this.listener.onSearched(10000, localRemotes,
						this.localCount.searchCount <= (this.pageInfo.getPage_index() + 1) * this.pageInfo.getPage_size());
				return;
			}
		}
		this.listener.onSearched(10003, null, true);
	}
}
