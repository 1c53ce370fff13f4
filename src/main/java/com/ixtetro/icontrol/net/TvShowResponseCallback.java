/*
 * Gives EntityListener the TvShow parsed from a successful answer, or null on any failure or
 * missing concern object, so callers cannot tell those two cases apart.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvShow;

final class TvShowResponseCallback implements ResponseCallback {
	final ForenoticeApi service;
	private final EntityListener callback;

	TvShowResponseCallback(ForenoticeApi service, EntityListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.callback.onResult(resp.getData().getConcernObj(TvShow.class));
		} else {
			this.callback.onResult(null);
		}
	}
}
