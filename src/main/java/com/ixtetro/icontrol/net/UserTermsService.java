/*
 * Singleton service that posts a user id and hands the parsed room settings to EntityCountListener
 * through RoomSettingsCallback.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

/**
 * Loads the room (channel) settings a user stored in the cloud with
 * ForenoticeApi.uploadRoomSettings.
 */
public final class UserTermsService extends BaseService {
	private static UserTermsService instance;

	private UserTermsService(Context context) {
		super(context);
	}

	/**
	 * Later calls ignore their context and return the cached instance; close resets it, so the
	 * next call builds a new one.
	 */
	public static UserTermsService getInstance(Context context) {
		if (instance == null) {
			instance = new UserTermsService(context);
		}
		return instance;
	}

	@Override
	public final void close() {
		Logger.e(TAG, "USERTERMSSERVICE.....close");
		super.close();
		instance = null;
	}

	public final void getUserTerms(String userId, EntityCountListener listener) {
		// When offline, the listener gets code 12000 with null settings, synchronously and without
		// any request being sent.
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(null, 12000);
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(userId);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/download_room_settings",
				new RoomSettingsCallback(this, listener));
	}
}
