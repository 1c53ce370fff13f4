/*
 * Callback interface that delivers an integer value chosen by the user.
 */
package com.elnotra.view.remotelayout;

public interface AirValueCallback {
	public void onValueSelected(int key);
	}
