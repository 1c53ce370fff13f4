package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Gets the result of RemoteService.downloadRemote: 10000 with the remote, or an error code
 * (10003 failed, 12000 no network) with null.
 */
public abstract interface DownloadListener {
	public abstract void onRemoteDownloaded(int code, Remote remote);
}
