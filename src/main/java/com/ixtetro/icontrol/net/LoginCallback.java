/*
 * Maps the login reply onto the listener. With response type 0 and data present, result type 0
 * gives 10000 and the User parsed from the concern object, while -1 gives 40008 with null. Other
 * result types, a null response, another response type or missing data give 10003 with null.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.User;

final class LoginCallback implements ResponseCallback {
	final UserService service;
	private final UserLoginListener callback;

	LoginCallback(UserService service, UserLoginListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if ((resp != null) && (resp.getResponseType() == 0) && (resp.getData() != null)) {
			if (resp.getData().getResultType() == 0) {
				User user = resp.getData().getConcernObj(User.class);
				boolean user_info_perfect = resp.getData().getExtraBoolean("user_info_perfect");

				this.callback.onResult(10000, user);
			} else if (resp.getData().getResultType() == -1) {
				this.callback.onResult(40008, null);
			} else {
				this.callback.onResult(10003, null);
			}
		} else {
			this.callback.onResult(10003, null);
		}
	}
}
