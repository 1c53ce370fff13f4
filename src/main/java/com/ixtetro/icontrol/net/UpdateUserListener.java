/*
 * Callback that receives the single int code produced by UpdateUserCallback.
 */
package com.ixtetro.icontrol.net;

public abstract interface UpdateUserListener {
	public abstract void onResult(int code);
}
