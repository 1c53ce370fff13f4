package com.ixtetro.icontrol;

import java.util.List;

final class MatchResultCallback implements com.ixtetro.icontrol.net.MatchCallback {

	final ExactMatchHandler handler;
	MatchResultCallback(ExactMatchHandler handler)
	{
		this.handler = handler;
	}
	
	/* (non-Javadoc)
	 * @see com.ixtetro.icontrol.net.MatchCallback#onMatchResult(int, int, java.util.List)
	 */
	@Override
	public final void onMatchResult(int errorCode, int remote, List<String> remoteIds) {
		// The result is handed to mainHandler so the activity is updated there. The remote argument
		// is not passed on.
		handler.activity.mainHandler.post(new MatchResultRunnable(this,errorCode,remoteIds));
	}
}
