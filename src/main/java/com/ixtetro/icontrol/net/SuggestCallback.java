/*
 * Reports the outcome of GeneralService.suggest. It sends 10000 when the response type and result
 * type are both 0, and 10003 otherwise, including for a null response or missing data.
 */
package com.ixtetro.icontrol.net;

final class SuggestCallback implements ResponseCallback {
	final GeneralService service;
	private final ResultCodeCallback2 callback;

	SuggestCallback(GeneralService service, ResultCodeCallback2 callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			if (resp.getData().getResultType() == 0) {
				this.callback.onResultCode(10000);
			} else {
				this.callback.onResultCode(10003);
			}
		} else {
			this.callback.onResultCode(10003);
		}
	}
}
