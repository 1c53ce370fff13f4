/*
 * Maps the used-records upload answer to 10000 when response and result type are both 0, and to
 * 10003 otherwise, a null response included, for UploadResultListener.
 */
package com.ixtetro.icontrol.net;

final class UploadUsedRecordsResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final UploadResultListener listener;

	UploadUsedRecordsResponseCallback(RemoteService service, UploadResultListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.listener.onResult(10000);
		} else {
			this.listener.onResult(10003);
		}
	}
}
