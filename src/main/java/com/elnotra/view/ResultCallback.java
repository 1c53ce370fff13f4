/*
 * Callback that receives one integer result code.
 */
package com.elnotra.view;

public interface ResultCallback {
	public void onResult(int resultCode);
}
