/*
 * Callback that receives a boolean on each power state change.
 */
package com.elnotra.dev;

public interface PowerStateListener {

	void onPowerChanged(boolean on);
}
