package com.ixtetro.icontrol.net;

/**
 * Gets the parsed answer of one request, or null when the request failed (no connection, an
 * HTTP error or an unreadable body).
 */
public abstract interface ResponseCallback {
	public abstract void onResponse(Response response);
}
