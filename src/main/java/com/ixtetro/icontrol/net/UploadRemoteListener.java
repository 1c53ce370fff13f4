package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Brand;

/**
 * Gets the result of RemoteService.uploadRemote: a code and, when the server files the remote
 * under another brand, that brand.
 */
public abstract interface UploadRemoteListener {
	public abstract void onUploaded(int code, Brand exBrand);
}
