/*
 * Single operation attached to a found Wi-Fi device, run by execute().
 */
package com.elnotra.view.fragment;

public interface WifiAction {

	void execute();
}
