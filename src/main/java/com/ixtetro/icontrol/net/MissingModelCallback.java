/*
 * Response callback for GeneralService.reportMissingModel that ignores whatever the server
 * returns.
 */
package com.ixtetro.icontrol.net;

final class MissingModelCallback implements ResponseCallback {
	final GeneralService service;

	MissingModelCallback(GeneralService service) {
		this.service = service;
	}

	@Override
	public final void onResponse(Response resp) {
	}
}
