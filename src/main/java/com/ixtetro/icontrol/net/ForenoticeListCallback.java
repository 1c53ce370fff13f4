/*
 * Turns a server response into a forenotice list for a ChannelListListener. Only a non-null
 * response whose response type and result type are both 0 and that carries data is parsed and
 * reported with code 10000; anything else gives code 10003 and null.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class ForenoticeListCallback implements ResponseCallback {
	final ForenoticeApi service;
	private final ChannelListListener callback;

	ForenoticeListCallback(ForenoticeApi service, ChannelListListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			List<Forenotice> forenotices = resp.getData().getConcernObj(new ForenoticeListTypeRef());
			this.callback.onResult(10000, forenotices);
		} else {
			this.callback.onResult(10003, null);
		}
	}
}
