/*
 * Maps the reply to UserService.forgetPassword onto listener codes. With response type 0 and data
 * present, result type 0 gives 10000, -1 gives 40002, -2 gives 40003 and -3 gives 40004. Every
 * other result type, a null response, another response type or missing data gives 10003.
 */
package com.ixtetro.icontrol.net;

final class ForgetPasswordCallback implements ResponseCallback {
	final UserService service;
	private final ForgetPasswordListener callback;

	ForgetPasswordCallback(UserService service, ForgetPasswordListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null) {
			if (resp.getData().getResultType() == 0) {
				this.callback.onResult(10000);
			} else if (resp.getData().getResultType() == -1) {
				this.callback.onResult(40002);
			} else if (resp.getData().getResultType() == -2) {
				this.callback.onResult(40003);
			} else if (resp.getData().getResultType() == -3) {
				this.callback.onResult(40004);
			} else {
				this.callback.onResult(10003);
			}
		} else {
			this.callback.onResult(10003);
		}
	}
}
