package com.ixtetro.icontrol;

/**
 * Whether the remote screen must reload its display. ExactMatchRemoteActivity clears it before
 * opening the matched remote.
 */
final class RemoteDisplayState {
	static boolean refreshNeeded;

	static void setRefreshNeeded(boolean needed) {
		refreshNeeded = needed;
	}
}
