package com.ixtetro.icontrol.net;

/**
 * Gets the result code of RemoteService.uploadLocalCloudRemotesUsed.
 */
public abstract interface UploadResultListener {
	public abstract void onResult(int code);
}
