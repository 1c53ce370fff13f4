/*
 * Which settings source the sync screen shows: local or cloud.
 */
package com.ixtetro.icontrol;

enum SyncMode {
	LOCAL, CLOUD;

	private SyncMode() {
	}
}
