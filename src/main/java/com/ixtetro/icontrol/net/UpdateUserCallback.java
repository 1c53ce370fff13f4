/*
 * Maps the reply to UserService.updateUser onto listener codes. With response type 0 and data
 * present, result type 0 gives 10000 and -2 gives 40001. Every other case, including result type
 * -1, a null response or missing data, gives 10003.
 */
package com.ixtetro.icontrol.net;

final class UpdateUserCallback implements ResponseCallback {
	final UserService service;
	private final UpdateUserListener callback;

	UpdateUserCallback(UserService service, UpdateUserListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if ((resp != null) && (resp.getResponseType() == 0) && (resp.getData() != null)) {
			if (resp.getData().getResultType() == 0) {
				this.callback.onResult(10000);
			} else if (resp.getData().getResultType() == -2) {
				this.callback.onResult(40001);
			} else {
				this.callback.onResult(10003);
			}
		} else {
			this.callback.onResult(10003);
		}
	}
}
