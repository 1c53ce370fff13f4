package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.List;

/**
 * Gets the test keys of a remote from RemoteService.loadTestKeys, or null.
 */
public abstract interface TestKeysListener {
	public abstract void onTestKeysLoaded(List<RemoteKey> keys);
}
