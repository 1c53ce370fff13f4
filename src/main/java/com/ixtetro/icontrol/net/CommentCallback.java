/*
 * Maps the reply to GeneralService.comment onto IntCallback codes. With response type 0 and data
 * present, result type 3 gives 30002, 2 gives 30001, 0 gives 10000, and any other value gives
 * 10003. A null response, another response type or missing data also gives 10003.
 */
package com.ixtetro.icontrol.net;

final class CommentCallback implements ResponseCallback {
	final GeneralService service;
	private final IntCallback callback;

	CommentCallback(GeneralService service, IntCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			if (resp.getData().getResultType() == 3) {
				this.callback.onCode(30002);
			} else if (resp.getData().getResultType() == 2) {
				this.callback.onCode(30001);
			} else if (resp.getData().getResultType() == 0) {
				this.callback.onCode(10000);
			} else {
				this.callback.onCode(10003);
			}
		} else {
			this.callback.onCode(10003);
		}
	}
}
