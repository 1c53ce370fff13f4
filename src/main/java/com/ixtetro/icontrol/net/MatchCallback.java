package com.ixtetro.icontrol.net;

import java.util.List;

/**
 * Gets the result of RemoteService.physicalRemoteMatch: a code, the number of matched remotes
 * and their ids.
 */
public abstract interface MatchCallback {
	public abstract void onMatchResult(int code, int count, List<String> remoteIds);
}
