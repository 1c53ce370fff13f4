/*
 * Callback that receives a boolean whenever the connection state changes.
 */
package com.elnotra.dev;

public interface ConnectionListener {

	void onConnectionChanged(boolean connected);
}
