/*
 * Finishes a RemoteSearcher page once the cloud search answers. The cloud results are appended to
 * the list that already holds this page's local matches, and the combined list is delivered. The
 * callback fires even when the cloud returns null, in which case it delivers only the local part;
 * page_index and iscach are not used.
 */
package com.elnotra.search;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.SearchRemotesListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class RemoteMatchCallback implements SearchRemotesListener {

	final RemoteSearcher searcher;
	final List matchedRemotes;
	final RemoteListCallback callback;

	RemoteMatchCallback(RemoteSearcher searcher, List matchedRemotes, RemoteListCallback callback) {
		this.searcher = searcher;
		this.matchedRemotes = matchedRemotes;
		this.callback = callback;
	}

	
	@Override
	public void onSearched(int page_index, List<Remote> remotes, boolean iscach) {
            if ( remotes != null ) {
                matchedRemotes.addAll(remotes);
            }
            Logger.warn("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.......matchedRemotes.size = " + matchedRemotes.size());
            callback.onRemotesLoaded(matchedRemotes);
	}
}
