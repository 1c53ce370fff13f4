/*
 * Receives test keys from RemoteSearcher.loadTestKeys; the list is null for a blank id.
 */
package com.elnotra.search;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.List;

public interface RemoteKeysCallback {

    void onKeysLoaded(List<RemoteKey> keys);

}
