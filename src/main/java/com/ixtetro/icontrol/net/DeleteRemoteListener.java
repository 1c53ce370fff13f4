package com.ixtetro.icontrol.net;

/**
 * Gets the result code of RemoteService.deleteRemote.
 */
public abstract interface DeleteRemoteListener {
	public abstract void onDeleteResult(int code);
}
