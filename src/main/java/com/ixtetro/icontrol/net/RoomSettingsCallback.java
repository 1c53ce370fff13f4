package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.UserRoomSettings;

/**
 * Result 0 gives 10000 with the stored settings, or with null when the user has stored none.
 */
final class RoomSettingsCallback implements ResponseCallback {
	final UserTermsService service;
	private final EntityCountListener callback;

	RoomSettingsCallback(UserTermsService service, EntityCountListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.callback.onResult(resp.getData().getConcernObj(UserRoomSettings.class), 10000);
		} else {
			this.callback.onResult(null, 10003);
		}
	}
}
