/*
 * Adapts the service's TestKeysListener to RemoteKeysCallback for the network step of
 * RemoteSearcher.loadTestKeys. It forwards the key list unchanged, null included.
 */
package com.elnotra.search;

import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.net.TestKeysListener;

import java.util.List;

final class TestKeysCallback implements TestKeysListener {
	
	final RemoteSearcher searcher;
	final RemoteKeysCallback callback;

	TestKeysCallback(RemoteSearcher searcher, RemoteKeysCallback callback) {
		this.searcher = searcher;
		this.callback = callback;
	}

	@Override
	public void onTestKeysLoaded(List<RemoteKey> keys) {
			callback.onKeysLoaded(keys);
	}
}
