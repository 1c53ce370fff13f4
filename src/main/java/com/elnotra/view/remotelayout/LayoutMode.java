/*
 * Enumerates the two layout modes, NORMAL and EDIT, with no extra data.
 */
package com.elnotra.view.remotelayout;

public enum  LayoutMode {
	NORMAL, EDIT
}
