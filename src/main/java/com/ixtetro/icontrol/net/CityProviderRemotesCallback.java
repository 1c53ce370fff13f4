/*
 * Turns the answer of ForenoticeApi.loadCityProviderRemotes into a result code and remote list for
 * the CityProviderListener.
 */
package com.ixtetro.icontrol.net;

final class CityProviderRemotesCallback implements ResponseCallback {
	final ForenoticeApi service;
	private final CityProviderListener callback;

	CityProviderRemotesCallback(ForenoticeApi service, CityProviderListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		// Success needs response type 0, data present and result type 0. It gives 10000 with the
		// parsed list, which may still be null. Every other case gives 10003 with null.
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.callback.onResult(10000, resp.getData().getConcernObj(new CityProviderRemoteListTypeRef()));
		} else {
			this.callback.onResult(10003, null);
		}
	}
}
