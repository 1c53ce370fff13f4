/*
 * Turns a ChannelSyncData reply into a provider and a channel number list. When the response type
 * and result type are both 0, it parses the concern object and passes on its reset provider and
 * nums. Every other case, including a null response or missing data, passes null for both.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.ChannelSyncData;

final class ProviderCallback implements ResponseCallback {
	final ForenoticeApi service;
	private final ProviderListListener callback;

	ProviderCallback(ForenoticeApi service, ProviderListListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			if (resp.getData().getResultType() == 0) {
				ChannelSyncData data = resp.getData().getConcernObj(ChannelSyncData.class);
				this.callback.onResult(data.getReset_provider(), data.getNums());
			} else {
				this.callback.onResult(null, null);
			}
		} else {
			this.callback.onResult(null, null);
		}
	}
}
