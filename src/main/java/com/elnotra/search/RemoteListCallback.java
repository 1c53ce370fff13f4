/*
 * Receives each RemoteSearcher page; the list is null when no search was initialised.
 */
package com.elnotra.search;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

public interface RemoteListCallback {

        void onRemotesLoaded(List<Remote> remotes);

}
