package com.ixtetro.icontrol.net;

/**
 * Result 0 is a deleted remote; any other answer, including a remote of another user, gives
 * 10003.
 */
final class DeleteRemoteResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final DeleteRemoteListener listener;

	DeleteRemoteResponseCallback(RemoteService service, DeleteRemoteListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			this.listener.onDeleteResult(10000);
		} else {
			this.listener.onDeleteResult(10003);
		}
	}
}
