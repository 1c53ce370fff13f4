/*
 * Reports a ForenoticeApi reply to a CodeListener. It sends 10000 when the response type and
 * result type are both 0, and 10003 otherwise, including for a null response or missing data.
 */
package com.ixtetro.icontrol.net;

final class SimpleResultCallback implements ResponseCallback {
	final ForenoticeApi service;
	private final CodeListener callback;

	SimpleResultCallback(ForenoticeApi service, CodeListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			if (resp.getData().getResultType() == 0) {
				this.callback.onResult(10000);
			} else {
				this.callback.onResult(10003);
			}
		} else {
			this.callback.onResult(10003);
		}
	}
}
