/*
 * Passes the key list from a successful answer to the TestKeysListener and logs its size.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * The test keys of a remote of the DIY library, or null.
 */
final class DiyTestKeysResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final TestKeysListener listener;

	DiyTestKeysResponseCallback(RemoteService service, TestKeysListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Response resp) {
		// Failure and an answer with no parsable keys both reach the listener as null, so the
		// listener cannot tell them apart.
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			// RemoteKeyListTypeRef keeps the element type RemoteKey, so fastjson can parse the
			// keys.
			List<RemoteKey> keys = resp.getData().getConcernObj(new RemoteKeyListTypeRef());
			// When the list is null, the log shows "null" instead of a size.
			Logger.debug(RemoteService.TAG, "load_test_keys......DIY library......keys = " + (keys == null ? "null" : String.valueOf(keys.size())));
			this.listener.onTestKeysLoaded(keys);
		} else {
			this.listener.onTestKeysLoaded(null);
		}
	}
}
