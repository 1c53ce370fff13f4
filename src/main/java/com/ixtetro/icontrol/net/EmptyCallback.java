/*
 * Response callback for ForenoticeApi requests that discards whatever the server returns.
 */
package com.ixtetro.icontrol.net;

final class EmptyCallback implements ResponseCallback {
	final ForenoticeApi service;

	EmptyCallback(ForenoticeApi service) {
		this.service = service;
	}

	@Override
	public final void onResponse(Response resp) {
	}
}
