/*
 * Maps the registration reply onto the listener. With response type 0 and data present, result
 * type 0 gives 10000 with the User parsed from the concern object, while -1 gives 40007 with null.
 * Any other result type, a null response, another response type or missing data gives 10003 with
 * null.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.User;

final class RegisterCallback implements ResponseCallback {
	final UserService service;
	private final UserRegisterListener callback;

	RegisterCallback(UserService service, UserRegisterListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if ((resp != null) && (resp.getResponseType() == 0) && (resp.getData() != null)) {
			if (resp.getData().getResultType() == 0) {
				User user = resp.getData().getConcernObj(User.class);

				this.callback.onResult(10000, user);
			} else if (resp.getData().getResultType() == -1) {
				this.callback.onResult(40007, null);
			} else {
				this.callback.onResult(10003, null);
			}
		} else {
			this.callback.onResult(10003, null);
		}
	}
}
