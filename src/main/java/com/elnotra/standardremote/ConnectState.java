/*
 * These are the per-item states the adapters show for connect and upload progress.
 */
package com.elnotra.standardremote;

public enum ConnectState {

	NONE,
	CONTECTING,
	CONTECTERROR,
	CONTECTED,
	UPLOADING,
	UPERROR,
	UPOK
}
