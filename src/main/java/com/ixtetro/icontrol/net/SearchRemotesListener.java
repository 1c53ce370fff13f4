package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * Gets one page of a remote search: a code, the remotes found and whether no more pages follow.
 */
public abstract interface SearchRemotesListener {
	public abstract void onSearched(int code, List<Remote> remotes, boolean allLoaded);
}
