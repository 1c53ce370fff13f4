/*
 * Gives SingleEntityListener the UserProfile parsed from a successful answer, or null on any
 * failure or missing concern object, so callers cannot tell those two cases apart.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.UserProfile;

final class StarCallback implements ResponseCallback {
	final ForenoticeApi service;
	private final SingleEntityListener callback;

	StarCallback(ForenoticeApi service, SingleEntityListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.callback.onResult(resp.getData().getConcernObj(UserProfile.class));
		} else {
			this.callback.onResult(null);
		}
	}
}
