/*
 * Callback that receives the single int code produced by ForgetPasswordCallback.
 */
package com.ixtetro.icontrol.net;

public abstract interface ForgetPasswordListener {
	public abstract void onResult(int code);
}
