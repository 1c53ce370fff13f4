/*
 * Callback that receives a single int result code from a request.
 */
package com.ixtetro.icontrol.net;

public abstract interface CodeListener {
	public abstract void onResult(int code);
}
