/*
 * Callback receiving one int code; CodeCallback2 sends it either 10000 or 10003.
 */
package com.ixtetro.icontrol.net;

public abstract interface ResultCodeListener {
	public abstract void onResult(int code);
}
