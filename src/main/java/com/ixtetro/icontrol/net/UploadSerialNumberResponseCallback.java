/*
 * Only logs whether the serial-number upload succeeded, using the same type-0 checks as the other
 * callbacks; no listener is told, so the log line is its sole effect.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.util.Logger;

final class UploadSerialNumberResponseCallback implements ResponseCallback {
	final RemoteService service;

	UploadSerialNumberResponseCallback(RemoteService service) {
		this.service = service;
	}

	@Override
	public final void onResponse(Response resp) {
		boolean ok = resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0;
		Logger.debug(RemoteService.TAG, "upload_user_serialnumber......ok = " + ok);
	}
}
